/*
 * Click handler that starts the fragment's loyaltyCardIntent through the fragment's startActivity,
 * whichever view was clicked.
 */
package update

import android.view.View
import hu.jalbenex.core.ui.update.UpdateFragment

class LoyaltyCardClickListener (private val updateFragment: UpdateFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        updateFragment.startActivity(updateFragment.loyaltyCardIntent)
    }
}
