/*
 * Binds the billing address picker: a RecyclerView for the addresses, plus a toast.
 */
package app.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreToast

/** The views of layout fragment_select_billing_address. */
class FragmentSelectBillingAddressBinding private constructor(
    private val root: View,
    val billingAddressRecyclerView: RecyclerView,
    val toast: CoreToast,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Looks up both ids once and sets no adapter on the RecyclerView.
         */
        fun bind(root: View) = FragmentSelectBillingAddressBinding(
            root,
            root.findViewById(R.id.billingAddressRecyclerView),
            root.findViewById(R.id.toast),
        )
    }
}
