/*
 * Shows the stored personal offers consent in a checkbox and closes itself once the view model
 * reports a successful save. The checkbox takes its state from the view model when the view is
 * made. The save button's listener is handed this fragment and reads the checkbox through
 * [binding], which exists only while the view does.
 */
package hu.jalbenex.core.ui.profile.profileedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import extensions.appComponent
import hu.jalbenex.core.R
import ui.location.LocationConsentClickListener

/** The personal offers consent, from the profile editor; saving it goes back. */
class ProfileEditConsentsFragment : BaseFragment() {

    /** The views that the save button reads. */
    class Binding(val consentCheckbox: CheckBox)

    var binding: Binding? = null
        private set

    /**
     * Declared as the plain ViewModel type, so callers must cast it. The provider builds a
     * ProfileEditConsentsViewModel here, and the cast in onViewCreated relies on that.
     */
    val viewModel: ViewModel by lazy { ViewModelProvider(this, appComponent().viewModelFactory())[ProfileEditConsentsViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_edit_consents, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel as ProfileEditConsentsViewModel
        // A member with no stored customer, or no flag set, starts unchecked, because
        // personalOffers is false in both cases.
        binding = Binding(view.findViewById<CheckBox>(R.id.consentCheckbox).apply { isChecked = viewModel.personalOffers })
        view.findViewById<View>(R.id.consentSave).setOnClickListener(LocationConsentClickListener(this, 1))
        // saved starts as false and a failed save also posts false, so only a successful save pops
        // back; otherwise the screen stays open.
        viewModel.saved.observe(viewLifecycleOwner) { if (it) findNavController().popBackStack() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
