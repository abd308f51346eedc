/*
 * Bind callback that writes one ZenviZaFragment.MenuItem into its row: layout margins, title,
 * icon, subtitle, value text and value color. The title and subtitle are resolved through the
 * fragment, and the color through the holder's context.
 */
package app.zenviza

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.resolveString
import app.ui.dpToPx as toPx
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

/**
 * holder.item must be a ZenviZaFragment.MenuItem, or every cast below throws.
 */
class ItemBinder(
  val layout: ConstraintLayout,
  val titleView: TextView,
  val listener: ZenviZaFragment,
  val holder: AdapterDelegateViewHolder<*>,
  val iconView: ImageView,
  val subtitleView: TextView,
  val valueView: TextView
) : (List<Any>) -> Unit {

  override fun invoke(it: List<Any>) {
    layout.run {
      // The layout's params are replaced with LinearLayout.LayoutParams of the same width and
      // height. The left, right and bottom margins carry over only when the old params are
      // MarginLayoutParams; otherwise they become 0.
      LinearLayout.LayoutParams(
          layoutParams.width,
          layoutParams.height
      ).also {
        it.leftMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        it.rightMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        it.bottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        // The top margin comes from the item on every bind, so a recycled row never keeps the
        // previous item's spacing.
        it.topMargin = (holder.item as ZenviZaFragment.MenuItem).topMargin.toPx()
      }.let {
        layoutParams = it
      }
    }
    titleView.text = listener.resolveString((holder.item as ZenviZaFragment.MenuItem).title, false)

    iconView.setImageDrawable((holder.item as ZenviZaFragment.MenuItem).icon)

    subtitleView.text = listener.resolveString((holder.item as ZenviZaFragment.MenuItem).subtitle, false)

    valueView.text = (holder.item as ZenviZaFragment.MenuItem).value

    valueView.setTextColor(
        ContextCompat.getColor(
            holder.context,
            (holder.item as ZenviZaFragment.MenuItem).valueColor
        )
    )
  }
}
