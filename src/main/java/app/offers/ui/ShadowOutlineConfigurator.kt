/*
 * Narrows an outline to the holder's item view width minus the size_6 dimension, truncated to
 * whole pixels.
 */
package app.offers.ui

import outline.OutlineBuilder
import app.ui2.ItemViewHolder

class ShadowOutlineConfigurator(
    private val holder: ItemViewHolder,
) : (OutlineBuilder) -> Unit {

    override fun invoke(outlineBuilder: OutlineBuilder) {
        outlineBuilder.width = holder.itemView.width - holder.context.resources.getDimension(R.dimen.size_6).toInt()
    }
}
