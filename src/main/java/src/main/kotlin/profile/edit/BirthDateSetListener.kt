/*
 * Stores the date chosen in the birth date picker into the fragment's calendar and shows it,
 * formatted, in the birth date field.
 */
package profile.edit

import android.app.DatePickerDialog
import android.widget.DatePicker
import hu.jalbenex.core.ui.profile.profileedit.ProfileEditFragment

class BirthDateSetListener(private val fragment: ProfileEditFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The indexed assignment calls Calendar.set(year, month, dayOfMonth); month stays
        // zero-based as the picker delivers it.
        fragment.calendar()[year, month] = dayOfMonth
        fragment.binding.birthDateView.setText(fragment.dateFormat.value.format(fragment.calendar().time))
    }
}
