/*
 * Matches only Sticker instances; the list and index arguments are ignored.
 */
package app.offers.ui

import hu.jalbenex.core.data.network.model.loyalty.Sticker

object StickerPredicate : Function3<Any?, List<Any>, Int, Boolean> {
    override fun invoke(item: Any?, list: List<Any>, index: Int): Boolean = item is Sticker
}
