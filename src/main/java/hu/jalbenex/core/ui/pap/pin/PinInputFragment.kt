/*
 * Runs the PIN check screen of the payment flows. It builds its view model from the application
 * component, turns each view state into widget visibility and text, and passes typed or biometric
 * PINs to the view model. A verified PIN comes back as a UI event. Its authorization code is set
 * as the navigation result, and then the screen either pops itself or runs a biometric prompt so
 * an encrypted copy of the code can be stored. onViewCreated wires the listeners and picks the
 * close and back behaviour from the navigation arguments' source and payment type. The companion
 * launcher packs those arguments into a bundle for navigation.
 */
package hu.jalbenex.core.ui.pap.pin

import app.viewmodel.UiEvent as UIEvent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import calvaro.DetailActionClickListener
import hu.jalbenex.core.CoreApplication
import component.pinInputViewModelFactory
import databinding.PinInputBinding
import events.EventQueue
import host.TabNavigation
import app.ui.getRemoteStringFor
import app.navigation.navigateSafely
import app.navigation.navigateSafely as navigateSafelyTo
import ext.setNavigationResult
import extensions.setOnBackPressed
import extensions.setScreenName
import extensions.showHamburgerMenu
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.core.domain.model.pap.AuthenticationSource
import hu.jalbenex.core.domain.model.pap.biometricid.BiometricPromptScreenConfiguration
import hu.jalbenex.core.ui.common.CorePinInputView
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingDialogData
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingScreenConfig
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment
import pinflow.PinInputArgs
import pinflow.PinInputFragmentDirections
import pinflow.PinVerifyAction
import pinflow.PinViewState
import pinflow.UiState
import viewmodel.ViewModelInjector as PresenterInjector
import screens.BaseFragment
import java.io.Serializable

/**
 * The custom pin input view reports length changes and completed PINs to this fragment, because
 * the fragment registers itself as that view's action listener in onViewCreated.
 */
class PinInputFragment : BaseFragment<PinInputBinding, PinViewState, PinInputViewModel>(PinInputBinding::inflate),
    CorePinInputView.PinInputActionListener {

    /**
     * Read lazily from the fragment arguments. Its data carries the authentication source and
     * payment type, which drive the header icons, back handling, screen name and quit dialog.
     */
    val navArgs: PinInputArgs by navArgs()

    override fun getLayoutId(): Int = R.layout.fragment_corepinscreen

    override fun createViewModel(): PinInputViewModel {
        // The factory comes from the application's component. A null context, or an application
        // that is not a CoreApplication, falls through to the IllegalStateException.
        val factory = (context?.applicationContext as? CoreApplication)
            ?.component
            ?.pinInputViewModelFactory()
            ?: throw IllegalStateException(
                "${PresenterInjector::class.simpleName} should not be used without an " +
                        "Application that inherits from CoreApplication"
            )
        // Keyed on this fragment's own ViewModelStore, so the view model is scoped to the fragment
        // rather than to its activity.
        return ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[PinInputViewModel::class]
    }

    override fun render(viewState: PinViewState) {
        // Initial is not drawn directly. It is turned into Loading or ShowError and pushed back
        // through updateState, and any state not listed here is rejected.
        when (viewState) {
            is PinViewState.ShowError -> {
                binding.loadingView.root.visibility = View.GONE
                // A null message hides the text view. After Initial, ShowError with no message
                // only re-enables PIN entry.
                binding.errorText.visibility = if (viewState.message == null) View.GONE else View.VISIBLE
                binding.errorText.setTextRemote(viewState.message)
                // Only the biometric failure message hides the biometric button. Other errors
                // leave it as onViewCreated set it.
                if (viewState.message == R.string.pin_code_verifying_biometric_error) {
                    binding.pinInputView.displayBiometricButton = false
                }
                // True also hands the full max_pin_length to the input view, on top of resetting
                // the indicator to zero.
                updateProgressBar(true)
                binding.pinInputView.isEnabled = true
                binding.title.visibility = View.VISIBLE
            }

            is PinViewState.Changing -> {
                binding.loadingView.root.visibility = View.VISIBLE
                binding.errorText.visibility = View.GONE
            }

            is PinViewState.Loading -> {
                binding.loadingView.root.visibility = View.GONE
                binding.errorText.visibility = View.GONE
                // Loading starts the biometric prompt at once. verifyBiometricPin returns without
                // prompting when no vector is saved.
                viewModel.verifyBiometricPin(this)
            }

            is UiState.Initial -> {
                // This is the same test as the biometric button in onViewCreated. A usable
                // biometric plus a stored payment authorization prompts automatically; otherwise
                // the message-less error state just enables typing.
                val state = when {
                    viewModel.biometricAuthenticationHelper.canAuthenticate() &&
                            viewModel.persistentDataSource.hasPaymentAuthorization() ->
                        PinViewState.Loading

                    else -> PinViewState.ShowError(message = null, clear = false)
                }
                viewModel.updateState(state)
            }

            else -> throw AssertionError("Pin change states should not be used in this view")
        }
    }

    override fun onUiEvent(event: UIEvent) {
        when (event) {
            is PinInputViewModel.PinVerifiedSuccessfully -> {
                val paymentAuthorizationCode = event.paymentAuthorizationCode
                // The code goes back to the previous destination under this key before either
                // branch below runs, so it is delivered whether or not a biometric update follows.
                setNavigationResult("KEY_PAYMENT_AUTHORIZATION_CODE_RESULT", paymentAuthorizationCode, null)

                // The screen is not popped on this path. The prompt's cipher encrypts the
                // authorization code later, in onBiometricUpdateSuccess.
                if (event.biometricPinUpdateNeeded) {

                      viewModel.cryptographyManagerHelper.let { cryptographyManagerHelper ->
                          try {
                              viewModel.biometricAuthenticationHelper.authenticate(
                                  fragment = this,
                                  cipher = cryptographyManagerHelper.createCipher(),
                                  onSuccess = { result ->
                                      viewModel.onBiometricUpdateSuccess(
                                          authenticationResult = result,
                                          pinHash = paymentAuthorizationCode
                                      )
                                  },
                                  onFailed = viewModel::onBiometricUpdateFailure,
                                  onError = viewModel::onBiometricUpdateError,
                                  biometricPromptScreenConfiguration = BiometricPromptScreenConfiguration.UPDATE
                              )
                          } catch (e: Exception) {
                              // If creating the cipher or starting the prompt throws, the key and
                              // stored authorization are dropped and an error state without a
                              // message keeps typed entry usable.
                              cryptographyManagerHelper.deleteKey()
                              viewModel.persistentDataSource.clearPaymentAuthorization()
                              viewModel.updateState(PinViewState.ShowError(null, clear = true))
                          }
                      }

                } else {
                    // Without a biometric update, the verified screen simply leaves.
                    findNavController().popBackStack()
                }
            }
            is EventQueue.Event -> viewModel.eventQueue.dispatch(
                true,
                requireContext(),
                getString = this::getRemoteStringFor,
                navigateToDashboard = this::navigateToDashboard,
                popBackWithCancel = {
                    findNavController().navigateUp()
                },
            )
        }
    }

    override fun onPinLengthChanged(length: Int) {
        // The indicator step equals the number of digits entered so far.
        binding.stepIndicator.setCurrentStep(length)
    }

    override fun onPinComplete(pinCode: String) {
        // Typed PINs go through the same PinVerifyAction as the biometric path, with biometric set
        // to false.
        viewModel.launch(
            PinVerifyAction(
                presenter = viewModel,
                biometric = false,
                pinCode = pinCode
            )
        )
    }

    /**
     * The dialog always gets the PAP_PIN_INPUT screen name, plus the authentication source from
     * the navigation arguments.
     */
    fun showQuitFuelingDialog(quitFuelingScreenConfig: QuitFuelingScreenConfig) {
        findNavController().navigateSafely(
            PinInputFragmentDirections.actionToQuitFuelingDialog(
                QuitFuelingDialogData(
                    config = quitFuelingScreenConfig,
                    screenName = ScreenName.PAP_PIN_INPUT,
                    authenticationSource = navArgs.data.source
                )
            ),
            null
        )
    }

    /**
     * Both callers reset the indicator to step 0 of max_pin_length steps. Only the error path also
     * sets that length on the input view.
     */
    fun updateProgressBar(showLastStep: Boolean) {
        val totalSteps = resources.getInteger(R.integer.max_pin_length)
        binding.stepIndicator.apply {
            setTotalSteps(totalSteps)
            setCurrentStep(0)
        }
        if (showLastStep) {
            binding.pinInputView.setPinLength(totalSteps)
        }
    }

    override fun onResume() {
        super.onResume()
        // The when is used as a value with no else branch, so it must stay exhaustive over
        // TypeOfPayment to compile.
        val screenName = when (navArgs.data.typeOfPayment) {
            is TypeOfPayment.Fueling -> ScreenName.PAP_PIN_INPUT
            is TypeOfPayment.Subscription -> ScreenName.SUBSCRIPTION_PIN_INPUT
        }
        setScreenName(screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showHamburgerMenu(show = false)

        binding.header.setFormattedText(R.string.pin_code_verify_header)
        binding.title.setTextRemote(R.string.pin_code_verify_subheader)

        binding.pinInputView.onPinInputActionListener = this
        // Decided once, at view creation. Afterwards the button only changes when the biometric
        // error message is rendered.
        val biometricEnabled = viewModel.biometricAuthenticationHelper.canAuthenticate() &&
                viewModel.persistentDataSource.hasPaymentAuthorization()
        binding.pinInputView.displayBiometricButton = biometricEnabled
        binding.pinInputView.onBiometricButtonPressed = {
            viewModel.verifyBiometricPin(this@PinInputFragment)
        }
        view.findViewById<View>(R.id.pinForgotButton).setOnClickListener(DetailActionClickListener(this, 2))

        updateProgressBar(showLastStep = false)

        // Shown every time. A click pops the back stack directly, without the quit dialog that the
        // system back handler below may show.
        binding.backButton!!.run {
            visibility = View.VISIBLE
            setOnClickListener {
                findNavController().popBackStack()
            }
        }

        val paymentFlow = navArgs.data.typeOfPayment
        // The setup flow hides the header's left icon and picks a config per payment type, and the
        // payment flow uses BEFORE_PAYMENT. Any other source yields null, which leaves no close
        // icon and a back handler that does nothing.
        val headerConfig = when (navArgs.data.source) {
            AuthenticationSource.SETUP_FLOW -> {
                when (paymentFlow) {
                    is TypeOfPayment.Subscription -> {
                        binding.header.leftIcon.visibility = View.GONE
                        QuitFuelingScreenConfig.SUBSCRIPTION_SETUP_FLOW
                    }
                    is TypeOfPayment.Fueling -> {
                        binding.header.leftIcon.visibility = View.GONE
                        QuitFuelingScreenConfig.SETUP_FLOW
                    }
                }
            }
            AuthenticationSource.PAYMENT_FLOW -> QuitFuelingScreenConfig.BEFORE_PAYMENT
            else -> null
        }

        headerConfig?.let {
            with(binding.header) {
                setRightIcon(R.drawable.ic_close) {
                    showQuitFuelingDialog(it)
                }
            }
        }

        // The handler shows the quit dialog only when a header config exists.
        setOnBackPressed {
            headerConfig?.let { showQuitFuelingDialog(it) }
        }
    }

    private fun navigateToDashboard() {
        // Outside the home tab, whose graph alone holds the dashboard, the home tab opens instead.
        if (findNavController().graph.findNode(R.id.dashboardFragment) == null) return (activity as TabNavigation).navigateToTab(R.id.actionHome, true, null)
        // Inside a graph that holds the dashboard, this opens the home screen on its HOMESCREEN
        // page.
        findNavController().navigate(
            HomeFragmentDirections.actionToHomescreen(
                viewPagerPageIndex = Route.HOMESCREEN
            )
        )
    }

    /**
     * Other fragments call start with their own NavController to open this screen with a
     * PinInputData argument.
     */
    companion object PinInputLauncher {
        fun start(source: Fragment, data: PinInputData) {
            val navController = source.findNavController()
            val bundle = Bundle()
            // The argument is stored according to the serialization mechanism its type supports
            if (Parcelable::class.java.isAssignableFrom(PinInputData::class.java)) {
                bundle.putParcelable("data", data as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(PinInputData::class.java)) {
                    throw UnsupportedOperationException(
                        PinInputData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("data", data as Serializable)
            }
            // The "data" key matches the data property that this fragment later reads through
            // navArgs.
            navController.navigateSafelyTo(2131363351, bundle, null, null)
        }
    }

}
