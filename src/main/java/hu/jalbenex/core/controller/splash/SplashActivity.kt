package hu.jalbenex.core.controller.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import extensions.ActivityExtensions
import hu.jalbenex.core.controller.onboarding.OnboardingActivity

/**
 * The launcher: with a stored session the main screen opens, without one the onboarding.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ActivityExtensions.component(this)
        val next = if (component.persistentDataSource.getToken() != null) {
            // A link that opened the app reaches the main screen, whose deep links and home tab read it.
            component.mainIntent().setData(intent.data)
        } else {
            Intent(this, OnboardingActivity::class.java)
        }
        startActivity(next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
