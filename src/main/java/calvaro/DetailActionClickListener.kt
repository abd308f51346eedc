/*
 * Routes one shared click listener to four different screens.
 */
package calvaro

import android.Manifest
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.CoroutineLauncher
import app.ui.BaseFragment
import app.ui.getRemoteStringFor
import authentication.AuthenticationCallback
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.core.domain.model.pap.AuthenticationSource
import hu.jalbenex.core.ui.pap.pin.PinInputFragment
import hu.jalbenex.core.ui.pap.pin.PinInputViewModel
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingDialogData
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingScreenConfig
import hu.jalbenex.core.ui.pap.scanpumpqrcode.ScanPumpQrCodeFragment
import hu.jalbenex.core.ui.partnerofferdetails.CalvaRoFragment
import hu.jalbenex.core.ui.subscription.purchaseflow.confirmation.PurchaseFlowConfirmationFragment
import java.io.Serializable
import paphandlers.PinInputResultHandler
import paphandlers.ScanPumpQrCodeErrorHandler
import scanpumphandlers.ScanPumpQrCodeResultHandler

// The action index selects which fragment the target is and which of its actions runs.
class DetailActionClickListener(private val target: BaseFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Each branch casts target to the fragment type it expects, so pairing an action with
            // the wrong fragment throws ClassCastException on the click.
            0 -> (target as CalvaRoFragment).onActionClick()
            1 -> {
                // This dialog data ties the quit screen to the subscription purchase flow, with
                // payment-flow authentication and the purchase confirmation screen name.
                val data = QuitFuelingDialogData(
                    config = QuitFuelingScreenConfig.SUBSCRIPTION_PURCHASE_FLOW,
                    authenticationSource = AuthenticationSource.PAYMENT_FLOW,
                    screenName = ScreenName.SUBSCRIPTION_PURCHASE_CONFIRMATION,
                )
                val navController = (target as PurchaseFlowConfirmationFragment).findNavController()
                val bundle = Bundle()
                // The data is stored under "data" as Parcelable when possible, otherwise as
                // Serializable; if it is neither, this throws instead of navigating.
                if (Parcelable::class.java.isAssignableFrom(QuitFuelingDialogData::class.java)) {
                    bundle.putParcelable("data", data as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(QuitFuelingDialogData::class.java)) {
                        throw UnsupportedOperationException(
                            QuitFuelingDialogData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                    bundle.putSerializable("data", data as Serializable)
                }
                CoroutineLauncher.navigate(navController, R.id.quitFuelingFragment, bundle, null, null)
            }
            2 -> {
                val pinFragment = target as PinInputFragment
                val viewModel = pinFragment.viewModel as PinInputViewModel
                val context = pinFragment.requireContext()
                // Authentication is started through the PIN view model's event queue, passing the
                // fragment's remote string lookup for texts; results go to PinInputResultHandler.
                viewModel.eventQueue.authenticate(
                    false,
                    context,
                    pinFragment::getRemoteStringFor,
                    AuthenticationCallback(),
                    PinInputResultHandler(pinFragment),
                )
            }
            else -> {
                // Any action other than 0, 1 or 2 lands here. It asks for the camera permission,
                // and the result and error handlers both receive 1.
                val scanFragment = target as ScanPumpQrCodeFragment
                scanFragment.permissionHandler.requestPermission(
                    Manifest.permission.CAMERA,
                    ScanPumpQrCodeResultHandler(scanFragment, 1),
                    ScanPumpQrCodeErrorHandler(scanFragment, 1),
                )
            }
        }
    }
}
