package app.api.mapping

import androidx.fragment.app.Fragment
import com.google.firebase.installations.FirebaseInstallations
import logging.AppLog
import navhost.NavControllerProvider
import navigation.DialogNavigator

/**
 * Kind 0 expects owner to be a FirebaseInstallations, and any other kind expects a Fragment.
 * The callback argument is ignored.
 */
class DeleteOrClickHandler(private val owner: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                AppLog.logger.info("FirebaseInstanceId deleted")
                (owner as FirebaseInstallations).id.addOnSuccessListener(PushSuccessListener(InstanceIdLogger()))
            }
            else -> {
                DialogNavigator.navigate(
                    R.id.logoutConfirmationFragment,
                    NavControllerProvider.getNavController(owner as Fragment),
                    null
                )
            }
        }
    }
}
