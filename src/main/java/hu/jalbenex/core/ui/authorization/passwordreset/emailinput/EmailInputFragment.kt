/*
 * Asks for the member's e-mail address to start a password reset and moves on to the new-password
 * screen once the request has gone out. The view model's error text is shown under the form. Its
 * sentTo address, once set, carries the address to the next screen as the "emailAddress" argument.
 * Views are looked up in onViewCreated, and the binding lives only from then until onDestroyView.
 */
package hu.jalbenex.core.ui.authorization.passwordreset.emailinput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import extensions.ActivityExtensions
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.authorization.passwordreset.newpassword.PasswordInput
import passwordreset.PasswordResetViewModel
import ui.actions.FragmentClickListener

/** The password-reset request: the member's e-mail address; the mailed token is entered next. */
class EmailInputFragment : BaseFragment() {

    /** The views of layout fragment_email_input. */
    class Binding(val emailInput: PasswordInput)

    var binding: Binding? = null
        private set

    val viewModel: ViewModel by lazy {
        ViewModelProvider(this, ActivityExtensions.component(requireActivity()).viewModelFactory)[PasswordResetViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_email_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = Binding(view.findViewById(R.id.emailInput))
        view.findViewById<View>(R.id.emailInputSubmit).setOnClickListener(FragmentClickListener(this, 1))
        // The field is typed as ViewModel, so the cast is needed to reach error and sentTo.
        val model = viewModel as PasswordResetViewModel
        val error = view.findViewById<TextView>(R.id.emailInputError)
        model.error.observe(viewLifecycleOwner) {
            error.visibility = if (it == null) View.GONE else View.VISIBLE
            if (it != null) error.setText(it)
        }
        model.sentTo.observe(viewLifecycleOwner) {
            if (it != null) {
                // Clearing the address first makes the navigation run once; otherwise returning to
                // this screen would replay the last value and open the next screen again.
                model.sentTo.value = null
                findNavController().navigate(R.id.actionEmailInputToNewPassword, bundleOf("emailAddress" to it))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
