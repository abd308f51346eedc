package ui.subscription.adapter

import android.view.View
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem

/** Hands a tap on a subscription row's part to its listener, with the row's item and holder. */
class ItemClickHandler(
    private val listener: (SubscriptionItem, AdapterDelegateScope) -> Unit,
    private val holder: AdapterDelegateScope,
) : View.OnClickListener {
    override fun onClick(v: View?) = listener(holder.item as SubscriptionItem, holder)
}

/** The same for the row's contract details button. */
typealias ButtonClickHandler = ItemClickHandler
