/*
 * Describes the navigation from the fueling overview to the payment-auth-failed dialog with one
 * PaymentAuthFailedData argument, which the arguments getter writes into a fresh Bundle under the
 * key "data".
 */
package app.fueling.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.selectfuelamount.paymentauthfailed.PaymentAuthFailedData
import java.io.Serializable

data class ActionFuelingOverviewToPaymentAuthFailedDialog(val data: PaymentAuthFailedData) : NavDirections {
    /**
     * NavController.navigate uses this graph action id to choose the destination.
     */
    override val actionId: Int = R.id.action_fuelingOverview_to_paymentAuthFailedDialog

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // Parcelable is preferred over Serializable; a type that is neither makes reading
        // arguments throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(PaymentAuthFailedData::class.java)) {
            bundle.putParcelable("data", this.data as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(PaymentAuthFailedData::class.java)) {
                throw UnsupportedOperationException(PaymentAuthFailedData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("data", this.data as Serializable)
        }

        return bundle
    }
}
