/*
 * Binds a PaymentDetailsEmptyListItem to its row. The icon resource goes to iconView, and the
 * title and instruction resources are resolved to text through StringResources with the holder's
 * context.
 */
package app.ui.paymentcards

import android.widget.ImageView
import android.widget.TextView
import app.auth.StringResources
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.domain.model.pap.paymentandbilling.PaymentDetailsEmptyListItem

class EmptyListBinder(
    private val holder: AdapterDelegateScope,
    private val iconView: ImageView,
    private val titleView: TextView,
    private val instructionView: TextView,
) : (List<Any>) -> Unit {
    override fun invoke(items: List<Any>) {
        // Each view reads holder.item again rather than using the items argument. The cast expects
        // the row to hold a PaymentDetailsEmptyListItem, which is what EmptyListItemPredicate
        // matches.
        iconView.setImageResource(holder.item<PaymentDetailsEmptyListItem>().iconResource)
        titleView.setText(
            StringResources.resolve(
                holder.item<PaymentDetailsEmptyListItem>().titleResource,
                holder.context,
                false
            )
        )
        instructionView.setText(
            StringResources.resolve(
                holder.item<PaymentDetailsEmptyListItem>().instructionResource,
                holder.context,
                false
            )
        )
    }
}
