package hu.jalbenex.core.ui.authorization.registrationmethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.authorization.navigation.LoadingStartState
import app.authorization.navigation.RegistrationMethodToRegistrationAction
import app.ui.BaseFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import extensions.ActivityExtensions
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.authorization.registration.Email

/** How to sign up: with e-mail (the registration screen) or with a Google account. */
class RegistrationMethodSelectorFragment : BaseFragment() {

    val viewModel by lazy {
        ViewModelProvider(this, ActivityExtensions.component(requireActivity()).viewModelFactory)[RegistrationMethodViewModel::class.java]
    }

    private val googleSignIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.idpSignInDtoFactory.googleSignInDto(result.data)?.let(viewModel::signUp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_registration_method, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.registrationMethodEmail).setOnClickListener {
            findNavController().navigate(RegistrationMethodToRegistrationAction(Email))
        }
        view.findViewById<View>(R.id.registrationMethodGoogle).setOnClickListener { onSignUpClick() }
        val error = view.findViewById<TextView>(R.id.registrationMethodError)
        val loading = view.findViewById<View>(R.id.registrationMethodLoading)
        viewModel.observe(viewLifecycleOwner, { loading.visibility = if (it == LoadingStartState) View.VISIBLE else View.GONE }) { event ->
            when (event) {
                is RegistrationMethodViewModel.SignedIn -> {
                    startActivity(ActivityExtensions.component(requireActivity()).mainIntent())
                    requireActivity().finish()
                }
                is RegistrationMethodViewModel.ShowSignUp -> findNavController().navigate(RegistrationMethodToRegistrationAction(Email))
                is RegistrationMethodViewModel.ShowError -> error.apply { visibility = View.VISIBLE }.setText(event.message)
                is RegistrationMethodViewModel.SocialError -> error.apply { visibility = View.VISIBLE }.text =
                    getString(R.string.alert_social_missing_email, event.errorCode)
            }
        }
    }

    /** Starts the Google sign-in, whose account token signs the member up or in. */
    fun onSignUpClick() {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_server_client_id))
            .requestEmail()
            .build()
        googleSignIn.launch(GoogleSignIn.getClient(requireActivity(), options).signInIntent)
    }
}
