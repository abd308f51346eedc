/*
 * Looks up the update screen's views once, at construction, through findView and exposes them as
 * fields.
 */
package update

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreButton
import app.ui.BaseViewHolder

class UpdateViewHolder(rootView: View) : BaseViewHolder(rootView) {

    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once.
     */
    val group: Group = findView(R.id.update_group)
    val fab: FloatingActionButton = findView(R.id.update_fab)
    val titleView: TextView = findView(R.id.update_launch_title)
    val subtitleView: TextView = findView(R.id.update_launch_subtitle)
    val descriptionView: TextView = findView(R.id.update_launch_description)
    val actionButton: CoreButton = findView(R.id.update_launch_action)
    /**
     * Unlike the update_ ids, this looks up main_nav_view, so the main navigation is also resolved
     * from this root view.
     */
    val bottomNavigation: BottomNavigationView = findView(R.id.main_nav_view)
}
