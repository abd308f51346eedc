package app.auth

import android.content.Context
import hu.jalbenex.core.CoreApplication

object AuthUtils {

    /**
     * Runs [action] only for a signed-in member, one with a stored session; without one the
     * onboarding opens to sign in, as a lost session does elsewhere.
     */
    @JvmStatic
    fun requireAuth(context: Context, action: () -> Unit) {
        val component = (context.applicationContext as CoreApplication).component()
        if (component.persistentDataSource.getToken() != null) {
            action()
        } else {
            component.customerInteractor.openOnboarding(false)
        }
    }
}
