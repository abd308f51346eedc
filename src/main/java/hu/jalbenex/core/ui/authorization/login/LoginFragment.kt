/*
 * Login form. Submit launches viewModel.login with the trimmed e-mail and the untrimmed password,
 * and the forgot-password link navigates to e-mail input. Two LiveData streams drive the rest.
 * error shows or hides the error text. loggedIn true starts the component's main intent and
 * finishes this activity.
 */
package hu.jalbenex.core.ui.authorization.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.viewmodel.launch
import extensions.ActivityExtensions
import hu.jalbenex.core.R

/** E-mail and password login; after it the main screen opens in place of the onboarding. */
class LoginFragment : Fragment() {

    /**
     * Lazy, and kept per fragment by ViewModelProvider, so an ongoing login outlives rotation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ActivityExtensions.component(requireActivity()).viewModelFactory)[LoginViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val email = view.findViewById<EditText>(R.id.loginEmail)
        val password = view.findViewById<EditText>(R.id.loginPassword)
        val error = view.findViewById<TextView>(R.id.loginError)
        view.findViewById<View>(R.id.loginSubmit).setOnClickListener {
            error.visibility = View.GONE
            // Only the e-mail is trimmed; spaces in the password are kept.
            viewModel.launch { viewModel.login(email.text.toString().trim(), password.text.toString()) }
        }
        view.findViewById<View>(R.id.loginForgotPassword).setOnClickListener {
            findNavController().navigate(R.id.actionLoginToEmailInput)
        }
        // A null error hides the view. Any other value is set as its text and shown.
        viewModel.error.observe(viewLifecycleOwner) {
            error.visibility = if (it == null) View.GONE else View.VISIBLE
            if (it != null) error.setText(it)
        }
        // false does nothing, so only a true value navigates.
        viewModel.loggedIn.observe(viewLifecycleOwner) {
            if (it) {
                startActivity(ActivityExtensions.component(requireActivity()).mainIntent())
                // Finishing after the start leaves only the main screen, so back does not return
                // to login.
                requireActivity().finish()
            }
        }
    }
}
