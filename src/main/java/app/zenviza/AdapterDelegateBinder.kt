/*
 * Function object whose type, fixed at construction, decides how it treats its receiver. Type 0
 * sets an OutlineBuilder's corner radius. Any other type wires up the holder of a FuelPriceItem
 * delegate: it finds the icon, title and details views and registers a FuelPriceBinder as the bind
 * callback.
 */
package app.zenviza

import android.widget.ImageView
import android.widget.TextView
import app.ui.DimensionUtils
import app.offers.ui.FuelPriceBinder
import outline.OutlineBuilder
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.FuelPriceItem

class AdapterDelegateBinder(private val type: Int) : (Any?) -> Unit {
  override fun invoke(receiver: Any?) {
    when (type) {
      0 -> {
        val anim = receiver as OutlineBuilder
        // toInt truncates the pixel value toward zero.
        anim.cornerRadius = DimensionUtils.dpToPx(anim.context.resources, 90f).toInt()
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val itemScope = receiver as AdapterDelegateViewHolder<FuelPriceItem>
        val iconView = itemScope.findViewById<ImageView>(R.id.point_item_icon)
        val title = itemScope.findViewById<TextView>(R.id.point_item_title)
        val details = itemScope.findViewById<TextView>(R.id.point_item_details)

        itemScope.bind(FuelPriceBinder(itemScope, iconView, title, details))
      }
    }
  }

}
