/*
 * Bind callback for two kinds of adapter-delegate item, chosen by the public constructor that
 * built it. Type 0 fills the title, description and icon from an EarnPointsItem. Type 1 renders an
 * ErrorView: it spans the full row in a staggered grid and hides the subtitle when there is none.
 */
package app.zenviza

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.text.toLocalizedString
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.domain.model.ErrorView
import hu.jalbenex.core.ui.zenviza.ZenviZaFirstFragment

class AdapterItemBinder private constructor(
  private val type: Int,
  private val scope: AdapterDelegateViewHolder<*>,
  private val titleView: TextView,
  private val iconView: ImageView,
  private val subtitleView: TextView
) : (List<Any>) -> Unit {

  /**
   * Both public constructors take the same views in a different order, and only that order decides
   * the type: 0 here and 1 in the next.
   */
  constructor(titleView: TextView, scope: AdapterDelegateViewHolder<*>, subtitleView: TextView, iconView: ImageView) : this(
    0,
    scope,
    titleView,
    iconView,
    subtitleView
  )

  constructor(scope: AdapterDelegateViewHolder<*>, iconView: ImageView, titleView: TextView, subtitleView: TextView) : this(
    1,
    scope,
    titleView,
    iconView,
    subtitleView
  )

  /**
   * The payload list is ignored, and every call rebinds the views from scope.item; the cast throws
   * if the item is of the other kind.
   */
  override fun invoke(p1: List<Any>) {
    when (type) {
      0 -> {
        val item = scope.item as ZenviZaFirstFragment.EarnPointsItem

        titleView.text = item.type.getName(scope.context)
        subtitleView.text = item.description
        iconView.setImageDrawable(item.icon)
      }
      else -> {
        val error = scope.item as ErrorView
        //fullSpan
        scope.itemView.layoutParams.run { this as? StaggeredGridLayoutManager.LayoutParams }?.isFullSpan =
          true
        iconView.setImageResource(error.icon)
        scope.context.run ctx@ {
          titleView.text =
            error.title.toLocalizedString(this@ctx, false)
          subtitleView.run {
            // A null subtitle hides the view and also clears its text.
            visibility = if (error.subTitle != null) View.VISIBLE
            else View.GONE
            text = error.subTitle?.toLocalizedString(this@ctx, false)
          }
        }
      }
    }
  }
}
