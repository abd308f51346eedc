package hu.jalbenex.core.ui.pap.selectfuelamount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import hu.jalbenex.core.R
import ui.location.LocationOrFuelCallback

/**
 * Another fuel amount, typed in forints. It closes with a result under [REQUEST_KEY]: close mode 0
 * when it is closed, 1 with the amount under [KEY_AMOUNT] when one is confirmed.
 */
class SelectFuelAmountDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_select_fuel_amount, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.dialogAmountInput)
        view.findViewById<View>(R.id.dialogAmountClose).setOnClickListener { LocationOrFuelCallback(this, 1)() }
        view.findViewById<View>(R.id.dialogAmountConfirm).setOnClickListener {
            val amount = input.text.toString().toLongOrNull()
            if (amount != null && amount > 0) {
                setFragmentResult(REQUEST_KEY, bundleOf(KEY_CLOSE_MODE to 1, KEY_AMOUNT to amount.toString()))
                dismiss()
            }
        }
    }

    companion object {
        const val REQUEST_KEY = "KEY_DIALOG_CLOSE_MODE_REQUEST"
        const val KEY_CLOSE_MODE = "KEY_DIALOG_CLOSE_MODE"
        const val KEY_AMOUNT = "KEY_AMOUNT"

        /** Shows the dialog over [fragment], which gets its result. */
        fun show(fragment: Fragment) =
            SelectFuelAmountDialogFragment().show(fragment.parentFragmentManager, SelectFuelAmountDialogFragment::class.java.name)
    }
}
