/*
 * Shows the stored partner and personalised offer consents as two checkboxes, and sends the ticked
 * states through ConsentViewModel when save is tapped. The screen closes only after the view model
 * reports success through its saved LiveData. A failed save leaves it open, with the boxes as the
 * member set them.
 */
package hu.jalbenex.core.ui.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.viewmodel.launch
import extensions.ActivityExtensions
import hu.jalbenex.core.R

/** The consents of the profile's consent menu; saving them closes the screen. */
class ConsentFragment : Fragment() {

    /**
     * Built on first use, so the fragment must be attached to an activity by then.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ActivityExtensions.component(requireActivity()).viewModelFactory)[ConsentViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_consent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val partnerOffers = view.findViewById<CheckBox>(R.id.consentPartnerOffers).apply { isChecked = viewModel.partnerOffers }
        val personalizedOffers = view.findViewById<CheckBox>(R.id.consentPersonalOffers).apply { isChecked = viewModel.personalizedOffers }
        view.findViewById<View>(R.id.consentSave).setOnClickListener {
            // The states are read at tap time, so any changes the member made since the view was
            // built are sent.
            val partner = partnerOffers.isChecked
            val personal = personalizedOffers.isChecked
            viewModel.launch { viewModel.updateConsents(partner, personal) }
        }
        // saved starts as false, so the first value the observer receives doesn't close the
        // screen.
        viewModel.saved.observe(viewLifecycleOwner) { if (it) findNavController().popBackStack() }
    }
}
