/*
 * Packages a PaymentBundle into a navigation Bundle for the dashboard-to-fuel-amount-options
 * action. The arguments getter builds a new Bundle on each read. It picks how to store the value
 * by checking at run time which interface the class implements, and the destination must read it
 * back with the key "paymentBundle".
 */
package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.pap.PaymentBundle
import java.io.Serializable

data class ActionDashboardToSelectFuelAmountOptions(
    val paymentBundle: PaymentBundle
) : NavDirections {
    override val actionId = R.id.action_dashboard_to_select_fuel_amount_options

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a class that implements both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(PaymentBundle::class.java)) {
                result.putParcelable("paymentBundle", this.paymentBundle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentBundle::class.java)) {
                result.putSerializable("paymentBundle", this.paymentBundle as Serializable)
            } else {
                throw UnsupportedOperationException(PaymentBundle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
