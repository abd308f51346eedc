/*
 * For each view holder, looks up the five views of a menu item row once. It then registers an
 * ItemBinder that fills them on each bind and passes the fragment along for string lookup.
 */
package app.zenviza

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.R

class ItemAdapterDelegateBinder(
  private val listener: ZenviZaFragment
) : (AdapterDelegateViewHolder<*>) -> Unit {

  override fun invoke(scope: AdapterDelegateViewHolder<*>) {
    val title = scope.findViewById<TextView>(R.id.item_title)
    val icon = scope.findViewById<ImageView>(R.id.item_icon)
    val valueText = scope.findViewById<TextView>(R.id.how_to_earn_points_menu_item_value_text)
    val subtitleText = scope.findViewById<TextView>(R.id.item_subtitle)
    val layout = scope.findViewById<ConstraintLayout>(R.id.how_to_earn_points_menu_item_layout)
    // The arguments follow ItemBinder's constructor order, which differs from the lookup order
    // above.
    scope.bind(ItemBinder(layout, title, listener, scope, icon, subtitleText, valueText))
  }
}
