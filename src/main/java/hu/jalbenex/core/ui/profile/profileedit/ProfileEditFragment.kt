/*
 * Fills the profile form from the customer the view model loads, and on save sends a patch built
 * from the fields. A successful save returns to the previous screen; a failed one shows a toast.
 * The birth date is kept in [calendar] and shown in [dateFormat]. The gender and birth-date
 * pickers are handed this fragment, whose public members such as [selectedGender], [calendar] and
 * [binding] are open to them. Views are wired and observers attached before load is called, so the
 * first customer reaches a live observer.
 */
package hu.jalbenex.core.ui.profile.profileedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentProfileEditBinding
import app.ui.BaseFragment
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.customer.Gender
import hu.jalbenex.core.data.network.model.customer.PatchCustomerProfileRequest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import profile.edit.BirthDateSetListener
import profile.edit.GenderPickerClickHandler
import profile.edit.ProfileEditClickHandler
import profile.edit.ProfileEditFocusListener

/** Edits the member's name, phone number, gender and birth date. */
class ProfileEditFragment : BaseFragment() {

    private var _binding: FragmentProfileEditBinding? = null
    /**
     * Throws outside the view's lifetime, that is between onDestroyView and the next
     * onViewCreated.
     */
    val binding: FragmentProfileEditBinding get() = _binding!!

    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Returns the same Calendar instance as the field, so a change made through it is seen here
     * too.
     */
    fun calendar(): Calendar = calendar

    /** The backend's date form, which the birth date field shows too. */
    val dateFormat: Lazy<DateFormat> = lazy { SimpleDateFormat("yyyy-MM-dd", Locale.ROOT) }

    /** Members must be 18 or older. */
    val maxDate: Lazy<Calendar> = lazy { Calendar.getInstance().apply { add(Calendar.YEAR, -18) } }

    /** What an empty phone number field is prefilled with. */
    val defaultText: Lazy<String> = lazy { getString(R.string.profile_edit_phone_prefix) }

    /**
     * save sends this as it stands, so it is null when nothing has set it.
     */
    var selectedGender: Gender? = null

    val birthDateSetListener = BirthDateSetListener(this)

    private val viewModel by lazy {
        ViewModelProvider(this, appComponent().viewModelFactory())[ProfileEditViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentProfileEditBinding.bind(view)
        with(binding) {
            phoneNumberView.onFocusChangeListener = ProfileEditFocusListener(phoneNumberView, this@ProfileEditFragment)
            // The picker's choices are the Gender names in declaration order.
            val genderPicker = GenderPickerClickHandler(this@ProfileEditFragment, Gender.values().map { it.name }.toTypedArray())
            genderView.setOnClickListener { genderPicker(it) }
            val datePicker = ProfileEditClickHandler(0, this@ProfileEditFragment)
            birthDateView.setOnClickListener { datePicker(it) }
            saveButton.setOnClickListener { save() }
            view.findViewById<View>(R.id.profileEditConsents).setOnClickListener { findNavController().navigate(R.id.action_profileEdit_to_consents) }
        }
        // Runs for each emitted customer and overwrites whatever the member has typed.
        viewModel.customer.observe(viewLifecycleOwner) { customer ->
            binding.firstNameView.setText(customer.firstName)
            binding.lastNameView.setText(customer.lastName)
            binding.phoneNumberView.setText(customer.phoneNumber)
            customer.gender?.let { profile.edit.GenderSelectionHandler(this)(it) }
            // A missing or unparseable birth date leaves both the field and the calendar
            // unchanged. For example, "1990-05-17" sets the calendar to that day and shows
            // "1990-05-17" again.
            customer.birthDate?.let { runCatching { dateFormat.value.parse(it) }.getOrNull() }?.let {
                calendar.time = it
                binding.birthDateView.setText(dateFormat.value.format(it))
            }
        }
        // saved has no starting value, so this fires only once a save has finished. True goes
        // back; false keeps the form open and shows the toast.
        viewModel.saved.observe(viewLifecycleOwner) { saved ->
            if (saved) findNavController().popBackStack() else binding.toast.showMessage(R.string.profile_edit_save_failed)
        }
        // Called after the observers are attached, and again each time the view is made.
        viewModel.load()
    }

    /**
     * An empty phone or birth date field is sent as null. So is a phone field holding only the
     * defaultText prefix. Names are sent as typed, even when empty.
     */
    private fun save() = with(binding) {
        viewModel.save(
            PatchCustomerProfileRequest(
                firstName = firstNameView.text.toString(),
                lastName = lastNameView.text.toString(),
                phoneNumber = phoneNumberView.text.toString().takeIf { it.isNotEmpty() && it != defaultText.value },
                gender = selectedGender,
                birthDate = birthDateView.text.toString().takeIf { it.isNotEmpty() },
            )
        )
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
