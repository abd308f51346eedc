/*
 * Builds the adapter view type for the empty payment list, pairing its layout with
 * EmptyListItemPredicate so that only empty-list items use it.
 */
package app.ui.paymentcards

import app.api.mapping.StationRouteDelegate
import app.ui.adapter.ItemViewType
import hu.jalbenex.core.ui.R

object PaymentDelegates {
    fun createEmptyListDelegate(): ItemViewType {
        return ItemViewType(
            delegateBinderLayout = R.layout.item_empty_payment_list,
            itemMatcher = EmptyListItemPredicate.instance,
            delegateBinder = StationRouteDelegate(1)
        )

    }

}
