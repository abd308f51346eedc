/*
 * Shows the contact main screen and wires its two entries, giving this fragment to each handler:
 * the help row goes to FaqClickListener and the get-in-touch row to GetInTouchClickListener. The
 * binding exists only between onViewCreated and onDestroyView.
 */
package hu.jalbenex.core.ui.contactmain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsManager
import app.databinding.ContactMainBinding
import app.ui.BaseFragment
import app.ui.contact.FaqClickListener
import app.ui.contact.GetInTouchClickListener
import extensions.appComponent
import hu.jalbenex.core.R

/** Contact and support: the FAQ and the way to the contact form. */
class ContactMainFragment : BaseFragment() {

    var binding: ContactMainBinding? = null
        private set

    /**
     * Fetched from the app component on each read, not cached.
     */
    val analyticsManager: AnalyticsManager get() = appComponent().analyticsManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.contact_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ContactMainBinding.bind(view).apply {
            needHelp.setOnClickListener(FaqClickListener(this@ContactMainFragment))
            getInTouchWithUs.setOnClickListener(GetInTouchClickListener(this@ContactMainFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after its view is destroyed.
        binding = null
    }
}
