package app.auth

import android.content.Context
import android.content.Intent
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.controller.onboarding.OnboardingActivity

object AuthUtils {

    /**
     * Runs [action] only for a signed-in member, one with a stored session; without one the
     * onboarding opens to sign in, as the launcher does.
     */
    @JvmStatic
    fun requireAuth(context: Context, action: () -> Unit) {
        val component = (context.applicationContext as CoreApplication).component()
        if (component.persistentDataSource.getToken() != null) {
            action()
        } else {
            context.startActivity(
                Intent(context, OnboardingActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
