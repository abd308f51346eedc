/*
 * Shows the deactivation prompt and attaches a click handler to the confirm button. The button is
 * enabled only while the presenter's state is DeactivationStepOne. During step two, while the
 * deactivation runs, it is disabled. If the request fails and the state returns to step one, it is
 * enabled again. The presenter's events are ignored.
 */
package hu.jalbenex.core.ui.profile.deactivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.deactivation.DeactivationStepOne
import app.ui.BaseFragment
import campaign.consent.ClickActionListener
import extensions.ActivityExtensions
import hu.jalbenex.core.R

/** Asks the member to confirm the account's deactivation; the confirm button deactivates it. */
class ProfileDeactivationFragment : BaseFragment() {

    val presenter by lazy {
        ViewModelProvider(this, ActivityExtensions.component(requireActivity()).viewModelFactory)[DeactivationViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_deactivation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val confirm = view.findViewById<View>(R.id.deactivationConfirm)
        confirm.setOnClickListener(ClickActionListener(this, 1))
        // The second lambda receives events and deliberately does nothing with them.
        presenter.observe(viewLifecycleOwner, { confirm.isEnabled = it == DeactivationStepOne }) {}
    }
}
