/*
 * Sets up holders for two kinds of adapter delegate, picked by type. Type 0 finds the name,
 * subtitle and icon views and uses the AdapterItemBinder constructor that gives its EarnPointsItem
 * mode. Any other type uses the error-subtitle view and the constructor that gives its ErrorView
 * mode.
 */
package app.zenviza

import android.widget.ImageView
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class ThisAdapterDelegateBinder(private val type: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when(type) {
      0 -> p1.run {
        // Throws if p1 is not a view holder.
        this as AdapterDelegateViewHolder<*>
        val itemName = findViewById<TextView>(R.id.how_to_earn_points_item_name)
        val itemSubtitle = findViewById<TextView>(R.id.item_subtitle)
        val itemIcon = findViewById<ImageView>(R.id.item_icon)
        bind(AdapterItemBinder(itemName, this, itemSubtitle, itemIcon))
      }
      else -> p1.run {
        this as AdapterDelegateViewHolder<*>
        val itemTitle = findViewById<TextView>(R.id.item_title)
        val itemSubtitle = findViewById<TextView>(R.id.missing_tip_error_subtitle)
        val itemIcon = findViewById<ImageView>(R.id.item_icon)
        bind(AdapterItemBinder(this, itemIcon, itemTitle, itemSubtitle))
      }
    }
  }
}
