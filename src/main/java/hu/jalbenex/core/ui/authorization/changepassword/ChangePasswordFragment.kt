/*
 * Password change form. Submit hides the error and launches a ChangePasswordFlow on the presenter
 * with both field texts. Presenter states disable submit while in Progress. Presenter events
 * either report success, which sets a fragment result and pops back, or put an error text on
 * screen.
 */
package hu.jalbenex.core.ui.authorization.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.viewmodel.UiEvent
import extensions.ActivityExtensions
import hu.jalbenex.core.R
import password.ChangePasswordFlow
import password.ChangePasswordPresenter
import password.Progress
import password.UiState

/**
 * Changes the password of the signed-in member; on success it hands KEY_CHANGE_PASSWORD_RESULT 0
 * back to the profile, which shows the message, and closes.
 */
class ChangePasswordFragment : Fragment() {

    /**
     * Created on first use, after the activity exists, and kept per fragment by ViewModelProvider.
     */
    val presenter by lazy {
        ViewModelProvider(this, ActivityExtensions.component(requireActivity()).viewModelFactory)[ChangePasswordPresenter::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val current = view.findViewById<EditText>(R.id.changePasswordCurrent)
        val new = view.findViewById<EditText>(R.id.changePasswordNew)
        val error = view.findViewById<TextView>(R.id.changePasswordError)
        val submit = view.findViewById<View>(R.id.changePasswordSubmit)
        // Each click starts a new flow. Only the Progress state blocks further clicks.
        submit.setOnClickListener {
            error.visibility = View.GONE
            // The texts are read at click time and passed as is, without trimming. The flow object
            // is built and invoked at once inside the presenter's launch.
            presenter.launch { ChangePasswordFlow(presenter, current.text.toString(), new.text.toString())() }
        }
        // State drives only the button; events drive the message and navigation.
        presenter.observe(viewLifecycleOwner, { state: UiState -> submit.isEnabled = state != Progress }) { event: UiEvent ->
            when (event) {
                ChangePasswordPresenter.PasswordChanged -> {
                    // Set before popping, so the previous screen's listener for this key receives
                    // 0 once it is active again.
                    setFragmentResult(KEY_CHANGE_PASSWORD_RESULT, bundleOf(KEY_CHANGE_PASSWORD_RESULT to 0))
                    findNavController().popBackStack()
                }
                // Any event other than the two named falls to the generic unknown-error text.
                ChangePasswordPresenter.InvalidCredentials -> error.setText(R.string.change_password_invalid_credentials)
                else -> error.setText(R.string.alert_unknown_error)
            }
            error.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Used as both the request key and the bundle key, so the receiving screen must listen on
         * this same string.
         */
        const val KEY_CHANGE_PASSWORD_RESULT = "KEY_CHANGE_PASSWORD_RESULT"
    }
}
