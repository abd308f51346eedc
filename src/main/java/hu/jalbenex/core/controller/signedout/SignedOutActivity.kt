package hu.jalbenex.core.controller.signedout

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.onboarding.OnboardingActivity

/**
 * Tells the member that the session has ended (the main screen opens it when the customer check
 * signs the member out); its button starts the onboarding in a fresh task.
 */
class SignedOutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signed_out)
        // The same start as app.miletor.StationClickListener kind 1, which waits outside the build.
        findViewById<android.view.View>(R.id.signedOutLogin).setOnClickListener {
            startActivity(
                Intent(this, OnboardingActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            )
        }
    }
}
