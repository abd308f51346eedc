package hu.jalbenex.core.controller.onboarding

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import hu.jalbenex.core.R

/**
 * Where a user without a session starts: the onboarding pages and the login (onboarding_nav_graph).
 * The network layer opens it after a failed token refresh (EXTRA_KEY_TOKEN_REFRESH_FAILED) and when
 * the backend asks for an update (EXTRA_KEY_MANDATORY_UPDATE), which shows the update screen.
 */
class OnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        val notice = findViewById<TextView>(R.id.onboardingNotice)
        val extras = intent.extras
        when {
            extras?.getBoolean(EXTRA_KEY_MANDATORY_UPDATE) == true -> {
                notice.setText(R.string.onboarding_mandatory_update)
                // The update screen takes the place of the onboarding pages, so Back can't pass it.
                val navController = (supportFragmentManager.findFragmentById(R.id.onboardingNavHost) as NavHostFragment).navController
                navController.graph = navController.navInflater.inflate(R.navigation.onboarding_nav_graph).apply { setStartDestination(R.id.updateFragment) }
            }
            extras?.getBoolean(EXTRA_KEY_TOKEN_REFRESH_FAILED) == true -> notice.setText(R.string.onboarding_session_expired)
            else -> notice.visibility = View.GONE
        }
    }

    companion object {
        const val EXTRA_KEY_TOKEN_REFRESH_FAILED = "EXTRA_KEY_TOKEN_REFRESH_FAILED"
        const val EXTRA_KEY_MANDATORY_UPDATE = "EXTRA_KEY_MANDATORY_UPDATE"
    }
}
