/*
 * Offers three ways to sign up: the e-mail registration screen, Google sign-in and Facebook login.
 * Each provider's result goes to IdpSignInDtoFactory, whose request is passed to
 * RegistrationMethodViewModel.signUp; a null request skips the call. The fragment then follows the
 * view model's loading state with a progress view and reacts to its events. A signed-in member
 * gets the main screen, a member still to register gets the e-mail form, and errors show under the
 * buttons.
 */
package hu.jalbenex.core.ui.authorization.registrationmethod

import android.app.Activity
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
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import extensions.ActivityExtensions
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.authorization.registration.Email

/** How to sign up: with e-mail (the registration screen), a Google or a Facebook account. */
class RegistrationMethodSelectorFragment : BaseFragment() {

    val viewModel by lazy {
        ViewModelProvider(this, ActivityExtensions.component(requireActivity()).viewModelFactory)[RegistrationMethodViewModel::class.java]
    }

    /**
     * Registered as a field initializer because AndroidX requires activity-result launchers to be
     * registered before the fragment is created.
     */
    private val googleSignIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // A cancelled or failed sign-in (status 12501 and the like) leaves the member here, as a Facebook cancel does.
        if (result.resultCode == Activity.RESULT_OK) viewModel.idpSignInDtoFactory.googleSignInDto(result.data)?.let(viewModel::signUp)
    }

    /**
     * One callback manager per fragment instance, used by both the registration and the logIn call
     * of onFacebookClick.
     */
    private val facebookCallbacks = CallbackManager.Factory.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_registration_method, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.registrationMethodEmail).setOnClickListener {
            findNavController().navigate(RegistrationMethodToRegistrationAction(Email))
        }
        view.findViewById<View>(R.id.registrationMethodGoogle).setOnClickListener { onSignUpClick() }
        view.findViewById<View>(R.id.registrationMethodFacebook).setOnClickListener { onFacebookClick() }
        val error = view.findViewById<TextView>(R.id.registrationMethodError)
        val loading = view.findViewById<View>(R.id.registrationMethodLoading)
        // The first lambda gets each loading state and shows the progress view only for
        // LoadingStartState; the second gets the view model's events.
        viewModel.observe(viewLifecycleOwner, { loading.visibility = if (it == LoadingStartState) View.VISIBLE else View.GONE }) { event ->
            when (event) {
                is RegistrationMethodViewModel.SignedIn -> {
                    startActivity(ActivityExtensions.component(requireActivity()).mainIntent())
                    // Finishing the activity closes the authorization flow, so Back cannot return
                    // to it.
                    requireActivity().finish()
                }
                is RegistrationMethodViewModel.ShowSignUp -> findNavController().navigate(RegistrationMethodToRegistrationAction(Email))
                is RegistrationMethodViewModel.ShowError -> error.apply { visibility = View.VISIBLE }.setText(event.message)
                is RegistrationMethodViewModel.SocialError -> error.apply { visibility = View.VISIBLE }.text =
                    getString(R.string.alert_social_missing_email, event.errorCode)
            }
        }
    }

    /** Starts the Facebook login, whose access token signs the member up or in. */
    private fun onFacebookClick() {
        // The SDK starts here, with the app id and client token of the manifest.
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(requireContext().applicationContext)
        // The callback must be in place before logIn starts the flow; cancel and error do nothing,
        // so the member stays on this screen.
        LoginManager.getInstance().registerCallback(facebookCallbacks, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The factory builds the request without the LoginResult; a null request skips the
                // sign-up.
                viewModel.idpSignInDtoFactory.facebookSignInDto()?.let(viewModel::signUp)
            }
            override fun onCancel() = Unit
            override fun onError(error: FacebookException) = Unit
        })
        // Asks Facebook for the email permission only.
        LoginManager.getInstance().logIn(requireActivity(), facebookCallbacks, listOf("email"))
    }

    /** Starts the Google sign-in, whose account token signs the member up or in. */
    fun onSignUpClick() {
        // requestIdToken with the server client id makes the signed-in account carry an ID token
        // for that server, and requestEmail adds the account's address.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_server_client_id))
            .requestEmail()
            .build()
        googleSignIn.launch(GoogleSignIn.getClient(requireActivity(), options).signInIntent)
    }
}
