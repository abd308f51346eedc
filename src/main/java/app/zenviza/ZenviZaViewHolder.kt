/*
 * View holder that looks up the title, subtitle, feed list and button of its layout once, when it
 * is constructed, so callers read them as fields.
 */
package app.zenviza

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreButton
import app.ui.BaseViewHolder as ViewBindingHolder

class ZenviZaViewHolder(rootView: View) : ViewBindingHolder(rootView) {
  val title: TextView = findView(R.id.how_to_earn_points_title)
  val subtitle: TextView = findView(R.id.how_to_earn_points_subtitle)
  val list: RecyclerView = findView(R.id.how_to_earn_points_feed)
  val button: CoreButton = findView(R.id.how_to_points_button)
}
