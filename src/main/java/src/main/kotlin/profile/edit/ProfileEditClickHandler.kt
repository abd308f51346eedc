/*
 * One callback class whose behaviour is chosen by kind. Target and value are cast to the types
 * each branch expects, so a mismatched pairing throws ClassCastException. Kind 0 opens a birth
 * date picker for a ProfileEditFragment. Kind 1 sets an OutlineBuilder's shadow radius from the
 * target scope's resources. Any other kind forwards a FuelingAmount to a FuelingAmountListener.
 */
package profile.edit

import android.app.DatePickerDialog
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.domain.model.pap.selectfuelamount.FuelingAmount
import hu.jalbenex.core.ui.pap.selectfuelamount.FuelingAmountListener
import hu.jalbenex.core.ui.profile.profileedit.ProfileEditFragment
import java.util.Calendar
import outline.OutlineBuilder

class ProfileEditClickHandler(private val kind: Int, private val target: Any) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                with (target as ProfileEditFragment) {
                    // The picker opens at the fragment's current calendar date and reports the
                    // choice through birthDateSetListener.
                    DatePickerDialog(
                        requireContext(),
                        birthDateSetListener,
                        calendar()[Calendar.YEAR],
                        calendar()[Calendar.MONTH],
                        calendar()[Calendar.DAY_OF_MONTH]
                    ).apply {
                        // Dates after maxDate cannot be chosen.
                        datePicker.maxDate = maxDate.value.timeInMillis
                        show()
                    }
                }
            }
            1 -> {
                val dimenPixels = with (target as AdapterDelegateScope) {
                    itemView.resources.getDimensionPixelSize(2131165284)
                }

                with (value as OutlineBuilder) {
                    // A negative pixel size is clamped, for example -4 becomes 0.
                    shadowRadius = dimenPixels.coerceAtLeast(0)
                }
            }
            else -> {
                with (target as FuelingAmountListener) {
                    onAmountSelected(value as FuelingAmount)
                }
            }
        }
    }
}
