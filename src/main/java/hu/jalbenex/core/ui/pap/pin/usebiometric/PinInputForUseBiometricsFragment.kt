/*
 * The member types the payment PIN on a pad with a step indicator, and a full PIN launches
 * StartBiometricSetupCoroutine in the presenter's scope, with the PIN and this fragment. The
 * presenter reports back in two ways. States arrive in renderViewState, where loading shows the
 * spinner and a message shows the error and restarts the pad. Events arrive in handleEvent, where
 * enabled biometrics pop this screen and queued events are dispatched with two ways back.
 * biometricState is filled from the "typeOfPayment" argument before the base class sets up the
 * view.
 */
package hu.jalbenex.core.ui.pap.pin.usebiometric

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.biometricsetup.SetupLoadingState
import app.biometricsetup.SetupMessageState
import app.biometricsetup.SetupUiState
import app.ui.getRemoteStringFor
import app.viewmodel.UiEvent
import databinding.PinInputBinding
import events.EventQueue
import extensions.showHamburgerMenu
import fragments.BaseBindingFragment
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CorePinInputView
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment
import payment.biometric.BiometricSetupPresenter
import payment.biometric.BiometricState
import payment.biometric.StartBiometricSetupCoroutine

/**
 * Turns biometrics on for the payment PIN (argument "typeOfPayment"): the member types the PIN,
 * the backend checks it, and the biometric prompt unlocks the key that keeps it for later payments.
 */
class PinInputForUseBiometricsFragment : BaseBindingFragment<PinInputBinding, BiometricSetupPresenter, SetupUiState>(PinInputBinding::inflate),
    CorePinInputView.PinInputActionListener {

    override val layoutId: Int
        get() = R.layout.fragment_corepinscreen

    /**
     * Public so code outside this class can reach it; it holds the payment type read from the
     * arguments, set before super.onViewCreated runs.
     */
    @JvmField
    val biometricState = MutableLiveData<BiometricState>()

    override fun createViewModel(): BiometricSetupPresenter {
        // The factory comes from the application's component, so the application object must be a
        // CoreApplication or this cast throws; keyed to this fragment, the presenter outlives
        // configuration changes.
        val factory = (requireContext().applicationContext as CoreApplication).component.viewModelFactory()
        return ViewModelProvider(this, factory)[BiometricSetupPresenter::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument is required: requireArguments throws without a bundle, and the cast throws
        // if "typeOfPayment" is missing or not a TypeOfPayment.
        biometricState.value = BiometricState(requireArguments().getSerializable("typeOfPayment") as TypeOfPayment)
        super.onViewCreated(view, savedInstanceState)
        showHamburgerMenu(false)
        binding.title.setTextRemote(R.string.biometric_setup_title)
        binding.pinInputView.onPinInputActionListener = this
        binding.pinInputView.displayBiometricButton = false
        // The back button may be absent from the layout, in which case this block is skipped.
        binding.backButton?.run {
            visibility = View.VISIBLE
            setOnClickListener { findNavController().popBackStack() }
        }
        resetSteps()
    }

    /**
     * The pad length and the indicator both come from max_pin_length; with 6, the indicator shows
     * 0 of 6 and the pad takes 6 digits. It runs at start and after each error message.
     */
    private fun resetSteps() {
        val steps = resources.getInteger(R.integer.max_pin_length)
        binding.stepIndicator.setTotalSteps(steps)
        binding.stepIndicator.setCurrentStep(0)
        binding.pinInputView.setPinLength(steps)
    }

    override fun renderViewState(viewState: SetupUiState) {
        // Only the loading state shows the spinner; every other state hides it.
        binding.loadingView.root.visibility = if (viewState is SetupLoadingState) View.VISIBLE else View.GONE
        // Once shown, the error text is never hidden again here; a later state only replaces its
        // message.
        if (viewState is SetupMessageState) {
            binding.errorText.visibility = View.VISIBLE
            binding.errorText.setTextRemote(viewState.message)
            resetSteps()
        }
    }

    override fun handleEvent(event: UiEvent) {
        // Queued events go to the presenter's queue with two ways back: the first pops to the
        // graph's start destination, the second pops one screen. Any other event is ignored.
        when (event) {
            is BiometricSetupPresenter.EnableBiometricsEvent -> {
                findNavController().popBackStack()
            }
            is EventQueue.Event -> viewModel.eventQueue.dispatch(
                true, requireContext(), this::getRemoteStringFor,
                { findNavController().popBackStack(findNavController().graph.startDestinationId, false) },
                { findNavController().popBackStack() },
            )
        }
    }

    override fun onPinComplete(pin: String) {
        viewModel.launch { StartBiometricSetupCoroutine(viewModel, pin, this@PinInputForUseBiometricsFragment)() }
    }

    override fun onPinLengthChanged(pinLength: Int) {
        // The indicator follows the typed length, so 3 digits typed shows step 3.
        binding.stepIndicator.setCurrentStep(pinLength)
    }
}
