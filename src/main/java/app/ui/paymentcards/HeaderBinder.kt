/*
 * Sets the header row's title from the bound PaymentDetailsHeader, resolving its titleResource
 * through StringResources with the holder's context; the data comes from holder.item, not the
 * items argument.
 */
package app.ui.paymentcards

import android.widget.TextView
import app.auth.StringResources
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.domain.model.pap.paymentandbilling.PaymentDetailsHeader

class HeaderBinder(
    private val titleView: TextView,
    private val holder: AdapterDelegateScope,
) : (List<Any>) -> Unit {
    override fun invoke(items: List<Any>) {
        titleView.setText(
            StringResources.resolve(
                holder.item<PaymentDetailsHeader>().titleResource,
                holder.context,
                false
            )
        )
    }
}
