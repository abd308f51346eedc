/*
 * Each time the row is bound, wraps clickListener in a RunnableClickListener and gives it to
 * setDebouncedClick on the whole item view.
 */
package app.offers.ui

import app.ui.adapter.AdapterDelegateScope
import app.dashboard.DashboardLoyaltyCheckFunction
import app.util.setDebouncedClick

class ActionClickBinder(
    private val holder: AdapterDelegateScope,
    private val clickListener: DashboardLoyaltyCheckFunction,
) : ((List<Any?>) -> Unit) {
    override fun invoke(p1: List<Any?>) {
        holder.itemView.setDebouncedClick(
            RunnableClickListener(clickListener),
        )
    }
}
