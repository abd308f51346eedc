/*
 * Collects the reset token and the new password and, once NewPasswordViewModel reports a login,
 * replaces the whole activity with the main screen. The submit button's listener gets this
 * fragment, and the view model's error text is shown or hidden under the form. args reads the
 * navigation arguments from the fragment's bundle.
 */
package hu.jalbenex.core.ui.authorization.passwordreset.newpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.databinding.FragmentNewPasswordBinding
import app.passwordreset.NewPasswordClickListener
import app.passwordreset.NewPasswordFragmentArgs
import extensions.ActivityExtensions
import hu.jalbenex.core.R

/** The token from the reset e-mail and the new password, twice; after it the main screen opens. */
class NewPasswordFragment : Fragment() {

    var binding: ViewBinding? = null
        private set

    val viewModel: ViewModel by lazy {
        ViewModelProvider(this, ActivityExtensions.component(requireActivity()).viewModelFactory)[NewPasswordViewModel::class.java]
    }

    /**
     * Parsed from the bundle again on each read; requireArguments throws when the fragment has no
     * arguments.
     */
    val args: NewPasswordFragmentArgs get() = NewPasswordFragmentArgs.fromBundle(requireArguments())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_new_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentNewPasswordBinding.bind(view)
        view.findViewById<View>(R.id.newPasswordSubmit).setOnClickListener(NewPasswordClickListener(this, 0))
        val model = viewModel as NewPasswordViewModel
        val error = view.findViewById<TextView>(R.id.newPasswordError)
        model.error.observe(viewLifecycleOwner) {
            error.visibility = if (it == null) View.GONE else View.VISIBLE
            if (it != null) error.setText(it)
        }
        // loggedIn starts false, so the first delivery does nothing; only a true opens the main
        // screen.
        model.loggedIn.observe(viewLifecycleOwner) {
            if (it) {
                startActivity(ActivityExtensions.component(requireActivity()).mainIntent())
                // Finishing the activity drops the authorization screens, so Back does not return
                // to this form.
                requireActivity().finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
