package app.api.mapping

import com.google.firebase.installations.FirebaseInstallations
import fragments.navController
import logging.AppLog
import navigation.DialogNavigator
import ui.NavigationHost

/**
 * Kind 0 expects owner to be a FirebaseInstallations, and any other kind expects a NavigationHost.
 * The callback argument is ignored.
 */
class DeleteOrClickHandler(private val owner: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                AppLog.logger.info("FirebaseInstanceId deleted")
                (owner as FirebaseInstallations).id.addOnSuccessListener(InstanceIdLogger())
            }
            else -> {
                DialogNavigator.navigate(
                    R.id.logoutConfirmationFragment,
                    (owner as NavigationHost).navController(),
                    null
                )
            }
        }
    }
}
