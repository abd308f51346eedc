/*
 * Registers a TierButtonBinder carrying the fixed tierLevel and click handler; no views are looked
 * up, because the binder works on the item view itself.
 */
package app.offers.ui

import app.ui.adapter.AdapterDelegateScope
import app.api.mapping.DeleteOrClickHandler
import hu.jalbenex.core.domain.model.TierLevel

class TierAdapterInit(
    private val tierLevel: TierLevel,
    private val tierClickListener: DeleteOrClickHandler,
) : ((AdapterDelegateScope) -> Unit) {
    override fun invoke(p1: AdapterDelegateScope) {
        p1.bind(
            TierButtonBinder(
                p1,
                tierLevel,
                tierClickListener,
            ),
        )
    }
}
