/*
 * Changes a payment PIN by turning a view model's states and events into updates of a PIN input, a
 * step indicator, error text and a loading view. The fragment listens to its own PIN input. A
 * completed PIN goes to the view model, and the typed length drives the step indicator.
 * renderViewState handles each state. Initial shows an authentication prompt for a blocked PIN and
 * otherwise moves on to Ready or ShowError. BiometricUpdate starts biometric authentication and,
 * on any exception, deletes the key and clears the PIN store. handleEvent closes the screen with a
 * toast result on success, shows the prompt again on cancel and switches to ShowErrorNumber on
 * failure.
 */
package hu.jalbenex.core.ui.pap.pin.change

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import hu.jalbenex.core.CoreApplication
import base.BaseFragment
import app.viewmodel.UiEvent
import app.dashboard.DashboardAction
import databinding.PinChangeBinding
import events.EventQueue
import app.ui.getRemoteStringFor
import extensions.navigateToForgotPinScreen
import extensions.popBackToRoot
import ext.setNavigationResult as setFragmentResult
import extensions.setToolbarVisible
import extensions.trackScreen
import fragments.BaseBindingFragment
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.core.domain.model.SuccessToastMessage
import hu.jalbenex.core.domain.model.pap.biometricid.BiometricPromptScreenConfiguration
import hu.jalbenex.core.ui.common.CorePinInputView
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment
import pinchange.PinChangeArgs
import pinchange.PinChangeViewModel
import viewstate.BiometricUpdate
import viewstate.Busy
import viewstate.Idle
import viewstate.Initial
import viewstate.PinChangeViewState
import viewstate.Ready
import viewstate.ShowError
import viewstate.ShowErrorMismatch
import viewstate.ShowErrorNumber
import clicks.setOnClick as setOnSingleClickListener

class PinChangeFragment : BaseBindingFragment<PinChangeBinding, PinChangeViewModel, PinChangeViewState>(PinChangeBinding::inflate),
    CorePinInputView.PinInputActionListener {

    /**
     * Supplies typeOfPayment for screen tracking and isBlocked, which picks the path taken from
     * the Initial state.
     */
    val args : PinChangeArgs by navArgs()

    override val layoutId: Int
        get() = R.layout.pin_change

    override fun onResume() {
        super.onResume()
        // The when is used as an expression without an else, so the compiler needs a branch for
        // every TypeOfPayment subtype.
        trackScreen(when (args.data.typeOfPayment) {
            is TypeOfPayment.Fueling -> ScreenName.PAP_CHANGE_PIN
            is TypeOfPayment.Subscription -> ScreenName.SUBSCRIPTION_CHANGE_PIN
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarVisible(false)

        binding.descriptionText.setRemoteText(R.string.remote_key_forgot_pin_picker_description_v2)
        binding.title.setTextRemote(R.string.remote_key_pap_change_pin_picker_title)
        // Registering this fragment routes onPinComplete and onPinLengthChanged to the methods
        // below.
        binding.pinInput.onPinInputActionListener = this

        // The Initial branch of renderViewState checks the same condition to choose between Ready
        // and ShowError.
        val biometricAvailableAndEnabled: Boolean =
            viewModel.biometricHelper.canAuthenticate() && viewModel.pinStore.isBiometricEnabled
        binding.pinInput.displayBiometricButton = biometricAvailableAndEnabled
        binding.pinInput.onBiometricButtonPressed = ::onBiometricButtonPressed

        binding.forgotPin.isVisible = true
        binding.forgotPin.setOnSingleClickListener { findNavController().navigateToForgotPinScreen(this) }

        // With animate false, the indicator only gets its total and goes back to step 0; the PIN
        // input length is not set here.
        setupStepIndicator(false)
    }

    private fun onBiometricButtonPressed() {
        // The biometric button makes the same view model call that the Ready state makes.
        viewModel.onScreenShown(this)
    }

    override fun onPinComplete(pinCode: String) {
        // The completed PIN goes to the view model inside viewModel.launch instead of a direct
        // call from the input callback.
        viewModel.launch { viewModel.submitPin(false, pinCode) }
    }

    override fun onPinLengthChanged(length: Int) {
        // One step per typed digit: with 3 digits typed, the indicator shows step 3 of
        // pin_code_length.
        binding.stepIndicator.setCurrentStep(length)
    }

    /**
     * Every error state calls this with animate true, so the indicator restarts at 0 and the input
     * length is set again from R.integer.pin_code_length.
     */
    fun setupStepIndicator(animate: Boolean) {
        val pinCodeLength = resources.getInteger(R.integer.pin_code_length)
        binding.stepIndicator.setTotalSteps(pinCodeLength)
        binding.stepIndicator.setCurrentStep(0)
        if (animate)
            binding.pinInput.setPinLength(pinCodeLength)
    }

    override fun renderViewState(viewState: PinChangeViewState) {
        when (viewState) {
            is Initial -> {
                // A blocked PIN starts with the blocked-PIN message. Otherwise the state becomes
                // Ready or ShowError with no message, which leaves the error text hidden and keeps
                // PIN entry enabled.
                if (args.data.isBlocked)
                    showBiometricPrompt()
                else
                    viewModel.updateState(if (viewModel.biometricHelper.canAuthenticate() && viewModel.pinStore.isBiometricEnabled) Ready else ShowError(null, false))
            }
            is ShowError -> {
                binding.loadingView.root.isVisible = false
                // A null messageId hides the error text, as with the ShowError(null, false) that
                // Initial sets.
                binding.errorText.isVisible = viewState.messageId != null
                binding.errorText.setTextRemote(viewState.messageId)
                // Only this message hides the biometric button; with any other message it stays as
                // onViewCreated set it.
                if (viewState.messageId == R.string.remote_key_pin_modify_biometric_disabled) {
                    binding.pinInput.displayBiometricButton = false
                }
                setupStepIndicator(true)
                binding.pinInput.isEnabled = true
                binding.title.isVisible = true
            }
            is Idle,
            is Busy -> {
                binding.loadingView.root.isVisible = true
                binding.errorText.isVisible = false
            }
            is Ready -> {
                binding.loadingView.root.isVisible = false
                binding.errorText.isVisible = false
                // Ready makes the biometric view model call at once, with no button press.
                viewModel.onScreenShown(this)
            }
            is ShowErrorNumber -> {
                binding.loadingView.root.isVisible = false
                binding.title.setTextRemote(R.string.remote_key_forgot_pin_picker_error_title_sequence)
                binding.errorText.isVisible = viewState.messageId != null
                if (viewState.messageId != null)
                    binding.errorText.setTextRemote(viewState.messageId)
                // INVISIBLE keeps the view's layout space, so the other views do not move when the
                // link disappears.
                binding.forgotPin.visibility = View.INVISIBLE
                binding.pinInput.displayBiometricButton = false
                setupStepIndicator(true)
            }
            is ShowErrorMismatch -> {
                binding.loadingView.root.isVisible = false
                binding.title.setTextRemote(R.string.remote_key_forgot_pin_picker_error_title_mismatch)
                binding.errorText.isVisible = false
                binding.forgotPin.visibility = View.INVISIBLE
                binding.pinInput.displayBiometricButton = false
                setupStepIndicator(true)
            }
            is BiometricUpdate -> {
                binding.loadingView.root.isVisible = true
                binding.errorText.isVisible = false
                try {
                    // createCipher and authenticate both sit inside the try, so an exception from
                    // either one leads to the reset below.
                    val cipher = viewModel.biometricCrypto.createCipher()
                    viewModel.biometricHelper.authenticate(
                        this,
                        cipher,
                        viewModel::onBiometricUpdateSuccess,
                        viewModel::onBiometricUpdateFailure,
                        viewModel::onBiometricUpdateError,
                        BiometricPromptScreenConfiguration.UPDATE,
                    )
                } catch (e: Exception) {
                    // Deletes the key and clears the PIN store before ShowError is set. That state
                    // has no message, so the error text stays hidden.
                    viewModel.biometricCrypto.deleteKey()
                    viewModel.pinStore.clear(null)
                    viewModel.updateState(ShowError(null, true))
                }
            }
        }
    }

    override fun createViewModel(): PinChangeViewModel {
        // If the application is not a CoreApplication, or the component returns no factory, the
        // same IllegalStateException is thrown.
        val app = context?.applicationContext as? CoreApplication
            ?: throw IllegalStateException("${BaseFragment::class.simpleName} should not be used without an Application that inherits from CoreApplication")
        return ViewModelProvider(
            this,
            app.component().viewModelFactory()
                ?: throw IllegalStateException("${BaseFragment::class.simpleName} should not be used without an Application that inherits from CoreApplication"),
        )[PinChangeViewModel::class.java]
    }

    override fun handleEvent(event: UiEvent) {
        if (event is PinChangeViewModel.SuccessEvent) {
            // The toast message is stored as a navigation result under "KEY_TOAST_MESSAGE" before
            // this screen is popped.
            setFragmentResult("KEY_TOAST_MESSAGE", SuccessToastMessage(R.string.remote_key_pin_modified_successfully), null)
            findNavController().popBackStack()
        } else if (event is EventQueue.CancelEvent) {
            // A cancel shows the prompt again, the same call made from Initial for a blocked PIN.
            showBiometricPrompt()
        } else if (event is PinChangeViewModel.FailureEvent) {
            // The ShowErrorNumber branch resets the indicator again, so it is reset twice on this
            // path.
            setupStepIndicator(true)
            viewModel.updateState(ShowErrorNumber(R.string.remote_key_forgot_pin_picker_error_description_sequence))
        }
    }

    fun showBiometricPrompt() {
        val dashboardAction = DashboardAction(this, 1)
        // Hands getRemoteStringFor and this fragment's NavController popBackToRoot to the event
        // queue as function references, together with the dashboard action.
        viewModel.eventQueue.authenticate(true, requireContext(), this::getRemoteStringFor, findNavController()::popBackToRoot, dashboardAction)
    }

}
