package mainscreen

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.NavHostFragment
import app.auth.LiveValue
import app.auth.MarketingCloudDefaults
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import host.NetworkChangeListener
import hu.jalbenex.core.controller.main.MainActivity
import app.auth.MaintenanceStatus
import hu.jalbenex.core.R
import timber.log.Timber

/** Opens the loyalty card once the fraud warning has been seen. */
class PendingFraudAction(val activity: MainActivity, val messageRes: Int?, val extras: Bundle?) : () -> Unit {
    override fun invoke() = activity.launchLoyaltyCard(messageRes, extras)
}

/** The floating button opens the loyalty card, through the fraud check. */
class FabClickCallback(val activity: MainActivity) : () -> Unit {
    override fun invoke() = activity.openLoyaltyCardChecked()
}

/** A reconsent that was given reloads the member's data. */
class ReconsentResultCallback(val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val viewModel = activity.viewModel
            viewModel.launch { viewModel.loadOnStart() }
        }
    }
}

/** The benefit dialog only needs closing; it is shown once per screen instance. */
class EmployeeBenefitResultCallback(val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) = Unit
}

/** Opens the selected tab at its start, with the given arguments. */
class NavigateRunnable(
    val activity: MainActivity,
    val tabId: Int,
    val withAnimation: Boolean,
    val arguments: Bundle?,
) : Runnable {
    override fun run() {
        val tag = activity.fragmentTags?.get(tabId) ?: return
        val host = activity.supportFragmentManager.findFragmentByTag(tag) as? NavHostFragment ?: return
        val navController = host.navController
        navController.popBackStack(navController.graph.startDestinationId, true)
        navController.navigate(navController.graph.startDestinationId, arguments)
    }
}

/** Closes the no-internet alert. */
class OkClickListener(val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** While the session token is being refreshed the loading banner shows. */
class TokenRefreshCallback(val activity: MainActivity) : (LiveValue) -> Unit {
    override fun invoke(state: LiveValue) {
        activity.offlineBanner?.set(state !is MarketingCloudDefaults, false)
    }
}

/** The store's answer to the update check. */
class UpdateSuccessListener : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        Timber.d("update availability %d", info.updateAvailability())
    }
}

class UpdateFailureListener(val callback: UpdateFailureCallback) : OnFailureListener {
    override fun onFailure(e: Exception) = callback(e)
}

/** A failed update check is only logged. */
class UpdateFailureCallback(val activity: MainActivity) : (Exception) -> Unit {
    override fun invoke(e: Exception) = activity.logger.log("update check failed: ${e.message}")
}

/** Ongoing maintenance opens the maintenance screen in the home tab. */
class MaintenanceCallback(val activity: MainActivity) : (MaintenanceStatus.MaintenanceInfo) -> Unit {
    override fun invoke(info: MaintenanceStatus.MaintenanceInfo) {
        if (info.ongoingMaintenance) {
            activity.navigateToTabDestination(R.id.actionHome, R.id.maintenanceFragment, null, null)
        }
    }
}

/** Hands connectivity changes on to the screen's listener. */
class InternetChangeObserver(val listener: NetworkChangeListener) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) = listener.onNetworkChanged(isConnected)
}

/** Keeps the current tab's screen class up to date for back handling and offline checks. */
class PendingResultHandler(val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(changed: Any?) {
        val navController = activity.currentNavController?.value ?: return
        activity.currentFragmentClass = activity.fragmentDestinationMap.value
            ?.get(navController.graph.id)
            ?.let { runCatching { Class.forName(it) }.getOrNull() }
    }
}
