/*
 * Binds the rewards-challenges screen: bind finds the swipe-to-refresh container and the challenge
 * list under the inflated root.
 */
package hu.jalbenex.core.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R

/** The views of layout fragment_rewards_challenges. */
class FragmentRewardsChallengesBinding private constructor(
    private val root: View,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val challengesRecyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Makes bind a static method for Java callers.
         */
        @JvmStatic
        fun bind(root: View) = FragmentRewardsChallengesBinding(
            root,
            root.findViewById(R.id.swipeRefreshLayout),
            root.findViewById(R.id.challengesRecyclerView),
        )
    }
}
