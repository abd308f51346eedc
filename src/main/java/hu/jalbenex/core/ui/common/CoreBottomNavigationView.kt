package hu.jalbenex.core.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class CoreBottomNavigationView(context: Context, attrs: AttributeSet?) :
    BottomNavigationView(context, attrs) {
    /**
     * False only while setSelectedItemId runs, so code triggered by that call can tell it apart
     * from a user tap.
     */
    var selectionAllowed = true

    companion object {
        /**
         * Looks up a NavHostFragment in the given FragmentManager with the given tag.
         * If no fragment is found, a new NavHostFragment with the graphResId is created,
         * added to the tab container and returned.
         * It will not install any navigation using the NavController.
         *
         * @param graphResId resourceId of the navigation graph
         * @return the existing or new NavHostFragment set up with the correct graph
         */
        fun findOrAddNavHostFragment(
            fm: FragmentManager,
            tag: String,
            @NavigationRes graphResId: Int
        ): NavHostFragment {
            // commitNow() creates the host at once, so its NavController can be read right away; it is
            // added detached, without a view, until its tab attaches it: a view of each host would
            // leave the shared container's NavController to the last one, and clear it with that one.
            return fm.findFragmentByTag(tag) as NavHostFragment?
                 ?: NavHostFragment.create(graphResId)
                .also {
                    fm.beginTransaction()
                        .add(R.id.navTabFragment, it, tag)
                        .detach(it)
                        .commitNow()
                }
        }
    }

    override fun setSelectedItemId(@IdRes itemId: Int) {
        selectionAllowed = false
        super.setSelectedItemId(itemId)
        selectionAllowed = true
    }
}
