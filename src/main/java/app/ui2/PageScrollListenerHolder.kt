/*
 * While a ViewPager2 scrolls, builds a ViewHeightUpdater from the current page, the next page and
 * the scroll offset. The updater runs once at once and again on every later global layout of
 * either page. Each callback unregisters the previous layout listener before adding a new one.
 * viewPager must be set before pageChangeListener fires, or every callback returns early.
 */
package app.ui2

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class PageScrollListenerHolder {
    @JvmField
    var viewPager: ViewPager2? = null
    val pageChangeListener = PageScrollListener()

    inner class PageScrollListener : ViewPager2.OnPageChangeCallback() {
        private var lastListener: LayoutUpdateListener? = null
        // The observers the last listener was added to, kept so that the next callback removes it
        // from those same observers.
        private val lastObservers = ArrayList<ViewTreeObserver>()
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val vp = viewPager ?: return
            // ViewPager2's first child is its internal RecyclerView; any other layout turns the
            // callback into a no-op.
            val rv = vp.getChildAt(0) as? RecyclerView ?: return
            val lm = rv.layoutManager as? LinearLayoutManager ?: return
            val curView = lm.findViewByPosition(position) ?: return
            // This is null on the last page or when the next page is not laid out, and then only
            // the current page is hooked.
            val nextView = lm.findViewByPosition(position + 1)
            val updater = ViewHeightUpdater(this@PageScrollListenerHolder, curView, nextView, positionOffset)
            // Only live observers are unregistered, since removing from a dead observer throws.
            lastListener?.let { old -> for (o in lastObservers) if (o.isAlive) o.removeOnGlobalLayoutListener(old) }
            lastObservers.clear()
            val layoutUpdateListener = LayoutUpdateListener(updater)
            curView.viewTreeObserver.let { it.addOnGlobalLayoutListener(layoutUpdateListener); lastObservers.add(it) }
            nextView?.viewTreeObserver?.let { it.addOnGlobalLayoutListener(layoutUpdateListener); lastObservers.add(it) }
            lastListener = layoutUpdateListener
            // Runs once now and again on each later global layout of either page, until the next scroll callback replaces it.
            updater.invoke()
        }
    }
}
