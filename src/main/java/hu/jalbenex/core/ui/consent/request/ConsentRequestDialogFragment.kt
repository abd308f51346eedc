/*
 * Builds an alert dialog from a custom layout with yes and no buttons and reports the member's
 * answer to the parent fragment manager as a fragment result. show() is the entry point: it stores
 * the screen config under "KEY_CONSENT_TYPE". onConsentResult reads that config back and returns
 * it with the answer, so the caller can tell which request was answered.
 */
package hu.jalbenex.core.ui.consent.request

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialogs.DispatchClickListener
import hu.jalbenex.core.R

/**
 * Asks the member for the consent that its KEY_CONSENT_TYPE argument names; the answer goes to
 * the caller as the fragment result [KEY_CONSENT_RESULT].
 */
class ConsentRequestDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_consent_request, null)
        val dialog = AlertDialog.Builder(requireContext()).setView(view).create()
        // The result is set before the dialog is dismissed.
        view.findViewById<View>(R.id.consentRequestYes).setOnClickListener {
            onConsentResult(true)
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.consentRequestNo).setOnClickListener(DispatchClickListener(0, this, dialog))
        return dialog
    }

    fun onConsentResult(accepted: Boolean) {
        val config = arguments?.let { consent.IntentExtrasKt.getConsentType(it) }
        // The request key and the answer's bundle key are the same string; without arguments, the
        // type entry is null.
        parentFragmentManager.setFragmentResult(KEY_CONSENT_RESULT, bundleOf(KEY_CONSENT_RESULT to accepted, "KEY_CONSENT_TYPE" to config))
    }

    companion object {
        const val KEY_CONSENT_RESULT = "KEY_CONSENT_RESULT"

        fun show(fragmentManager: FragmentManager, config: ConsentRequestDialogScreenConfig) =
            ConsentRequestDialogFragment().apply { arguments = bundleOf("KEY_CONSENT_TYPE" to config) }
                .show(fragmentManager, "ConsentRequestDialogFragment")
    }
}
