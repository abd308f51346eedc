/*
 * A contact-screen click listener that records an analytics tap and then navigates with a
 * transition from the get-in-touch view.
 */
package app.ui.contact

import android.view.View
import app.databinding.ContactMainBinding
import androidx.navigation.ActionOnlyNavDirections
import extensions.navigateWithTitle as navigateWithTransition
import hu.jalbenex.core.ui.contactmain.ContactMainFragment
import hu.jalbenex.core.util.analytics.event.ContactTapEvent

class GetInTouchClickListener(val fragment: ContactMainFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.run {
        // The event is logged before navigation, so the tap is recorded even if the navigation
        // call throws.
        analyticsManager.logEvent(ContactTapEvent(ContactTapEvent.Location.get_in_touch_with_us))
        // The arguments are the destination action id, the shared view, a string resource and a
        // false flag.
        navigateWithTransition(
            ActionOnlyNavDirections(2131361908),
            (binding!! as ContactMainBinding).getInTouchWithUs,
            2132020234,
            false
        )
    }
}
