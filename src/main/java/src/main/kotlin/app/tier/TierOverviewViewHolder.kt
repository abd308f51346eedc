/*
 * Resolves the tier overview layout's views by id through BaseViewHolder.findView and exposes them
 * as typed read-only fields. All lookups run in the constructor, so rootView must already be
 * inflated and hold these ids when the holder is created. The fields keep the views found at that
 * moment for the holder's whole lifetime.
 */
package app.tier

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreToast
import hu.jalbenex.core.ui.common.CoreToolbar
import hu.jalbenex.core.ui.common.RiveTierometer
import hu.jalbenex.core.ui.common.StickyScrollView
import app.ui.BaseViewHolder

internal class TierOverviewViewHolder(rootView: View) : BaseViewHolder(rootView) {
    val toolbar: CoreToolbar = findView(R.id.toolbar)
    val tierometer: RiveTierometer = findView(R.id.tierometer)
    val scrollView: StickyScrollView = findView(R.id.scrollView)
    val contentView: View = findView(R.id.contentView)
    val viewPager: ViewPager2 = findView(R.id.viewPager)
    val tabLayout: TabLayout = findView(R.id.tabLayout)
    val toast: CoreToast = findView(R.id.toast)
}
