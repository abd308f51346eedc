/*
 * Returns true only for StickerRedeemOption items; the list and position arguments are not used.
 */
package app.offers.ui

import hu.jalbenex.core.data.network.model.loyalty.StickerRedeemOption

object StickerRedeemOptionMatcher : Function3<Any, List<Any>, Int, Boolean> {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is StickerRedeemOption
    }
}
