/*
 * Binds the payment and billing details screen: one RecyclerView for its rows, plus a toast.
 */
package app.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreToast

/** The views of layout fragment_payment_and_billing_details. */
class FragmentPaymentAndBillingDetailsBinding private constructor(
    private val root: View,
    val paymentDetailsRecyclerView: RecyclerView,
    val toast: CoreToast,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Both views are looked up once here, and bind sets no adapter on the RecyclerView.
         */
        fun bind(root: View) = FragmentPaymentAndBillingDetailsBinding(
            root,
            root.findViewById(R.id.paymentDetailsRecyclerView),
            root.findViewById(R.id.toast),
        )
    }
}
