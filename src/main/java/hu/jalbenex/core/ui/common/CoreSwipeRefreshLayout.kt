/*
 * A SwipeRefreshLayout that can refuse a new refresh while too little time has passed since the
 * previous one stopped. It records the time whenever refreshing turns from on to off. Every
 * refresh listener is wrapped so that finishRefresh decides whether to call it.
 */
package hu.jalbenex.core.ui.common

import app.auth.ThemeAttributes

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.withStyledAttributes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CoreSwipeRefreshLayout(context: Context, attrs: AttributeSet) : SwipeRefreshLayout(context, attrs) {

    private var minRefreshDurationMillis: Long = 0
    private var refreshStoppedAtMillis: Long = 0

    init {
        setColorSchemeColors(resources.getColor(ThemeAttributes.resolveAttributeResourceId(context, R.attr.colorCoreTextMonopol), null))
        context.withStyledAttributes(attrs, R.styleable.CoreSwipeRefreshLayout) {
            // The attribute is in seconds, so 5 becomes 5000 ms; a value of 0 turns the check off.
            minRefreshDurationMillis = getInt(0, 0).toLong() * 1000L
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Only the change from on to off records a time, so repeated false calls do not move it.
        if (isRefreshing && !refreshing) {
            refreshStoppedAtMillis = System.currentTimeMillis()
        }
        super.setRefreshing(refreshing)
    }

    override fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener?) {
        super.setOnRefreshListener { finishRefresh(listener) }
    }

    // Ignores a new refresh until the minimum interval since the last one has passed
    private fun finishRefresh(listener: SwipeRefreshLayout.OnRefreshListener?) {
        // A refused swipe calls super.setRefreshing directly, so the stored stop time is not reset
        // by the refusal itself.
        when {
            minRefreshDurationMillis == 0L -> listener?.onRefresh()
            // With a 5000 ms minimum and a swipe 3000 ms after the last stop, 3000 is not above
            // 5000, so the spinner is stopped without calling the listener. The stored time starts
            // at 0, so the first swipe passes.
            System.currentTimeMillis() - refreshStoppedAtMillis > minRefreshDurationMillis -> listener?.onRefresh()
            else -> super.setRefreshing(false)
        }
    }
}
