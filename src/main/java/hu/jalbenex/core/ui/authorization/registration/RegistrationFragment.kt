/*
 * Shows the e-mail registration form and hands its input to RegistrationViewModel. It reacts to
 * the view model in three ways: an error text under the form, a failure that opens the error
 * screen, and a registration that opens the sign-up success screen.
 */
package hu.jalbenex.core.ui.authorization.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.authorization.navigation.RegistrationToErrorAction
import app.viewmodel.launch
import extensions.ActivityExtensions
import hu.jalbenex.core.R

/** E-mail registration (registrationMode Email); a new member goes on to the sign-up success. */
class RegistrationFragment : Fragment() {

    private val viewModel by lazy {
        ViewModelProvider(this, ActivityExtensions.component(requireActivity()).viewModelFactory)[RegistrationViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_registration, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val email = view.findViewById<EditText>(R.id.registrationEmail)
        val password = view.findViewById<EditText>(R.id.registrationPassword)
        val error = view.findViewById<TextView>(R.id.registrationError)
        view.findViewById<View>(R.id.registrationSubmit).setOnClickListener {
            // The e-mail is trimmed, but the password is passed as typed, so any spaces stay part
            // of it.
            viewModel.launch { viewModel.register(email.text.toString().trim(), password.text.toString()) }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            error.visibility = if (it == null) View.GONE else View.VISIBLE
            if (it != null) error.setText(it)
        }
        viewModel.failed.observe(viewLifecycleOwner) {
            if (it != null) {
                // Resetting the one-shot value before navigating keeps a re-created view from
                // navigating again on the replayed value.
                viewModel.failed.value = null
                findNavController().navigate(RegistrationToErrorAction(it))
            }
        }
        viewModel.registered.observe(viewLifecycleOwner) {
            if (it) {
                // Set back to false for the same reason, so returning here does not reopen the
                // success screen.
                viewModel.registered.value = false
                findNavController().navigate(R.id.actionRegistrationToSignupSuccess)
            }
        }
    }
}
