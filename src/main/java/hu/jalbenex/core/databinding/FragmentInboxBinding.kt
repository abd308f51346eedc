/*
 * Binds the inbox screen: bind takes the inflated root and finds the swipe-to-refresh container,
 * the message list and the empty view under it by id.
 */
package hu.jalbenex.core.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import hu.jalbenex.core.R

/** The views of layout fragment_inbox. */
class FragmentInboxBinding private constructor(
    private val root: View,
    val swipeRefresh: SwipeRefreshLayout,
    val inboxRecyclerView: RecyclerView,
    val emptyView: View,
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun bind(root: View) = FragmentInboxBinding(
            root,
            root.findViewById(R.id.swipeRefresh),
            root.findViewById(R.id.inboxRecyclerView),
            root.findViewById(R.id.emptyView),
        )
    }
}
