/*
 * Collects a new payment PIN in two passes on CorePinInputView. The first complete entry is kept
 * in chosenPin and the title switches to confirmation. A matching second entry is sent to
 * PinCreateViewModel, while a mismatch starts over with an error. The view model's created value
 * then either routes onward through onPinCreated or restarts with the save error. Subclasses can
 * override onPinCreated to choose another destination.
 */
package hu.jalbenex.core.ui.pap.pin.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CorePinInputView
import hu.jalbenex.core.ui.pap.setupflow.loader.SetupFlowLoaderData
import hu.jalbenex.core.ui.pap.setupflow.loader.SetupFlowLoaderDialogFragment
import hu.jalbenex.core.ui.pap.setupflow.setupcompleted.SetupCompletedData

/** The member chooses a payment PIN and types it again to confirm it; then the set-up goes on to the pump. */
open class PinCreateFragment : BaseFragment(), CorePinInputView.PinInputActionListener {

    private val viewModel by lazy { ViewModelProvider(this, appComponent().viewModelFactory())[PinCreateViewModel::class.java] }

    private lateinit var title: TextView
    private lateinit var error: TextView
    private lateinit var pinInput: CorePinInputView

    /** The PIN typed first, which the second one must match. */
    private var chosenPin: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pin_create, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = view.findViewById(R.id.pinCreateTitle)
        error = view.findViewById(R.id.pinCreateError)
        pinInput = view.findViewById(R.id.pinCreateInput)
        pinInput.displayBiometricButton = false
        pinInput.onPinInputActionListener = this
        // Starts in the first-entry state with no error shown.
        restart(null)
        // A failed save clears the chosen PIN and asks for it again from the start.
        viewModel.created.observe(viewLifecycleOwner) { created ->
            if (created) onPinCreated() else restart(R.string.pin_create_failed)
        }
    }

    /** Where the screen goes once the PIN is saved. */
    protected open fun onPinCreated() {
        val navController = findNavController()
        // When the set-up flow's loader data is present, it takes precedence over the other cases.
        val setup = arguments?.getSerializable(SetupFlowLoaderDialogFragment.ARG_DATA) as? SetupFlowLoaderData
        if (setup != null) {
            navController.navigate(R.id.action_pinCreate_to_setupCompleted, bundleOf("params" to SetupCompletedData(setup.startingPoint)))
        } else if (arguments?.containsKey("authenticationSource") == true) {
            // Set up before a payment (PreSetupPinFragment): back to the payment.
            navController.popBackStack(R.id.preSetupPinFragment, true)
        } else if (navController.currentDestination?.parent?.findNode(R.id.scanPumpQrCodeFragment) != null) {
            // Outside the set-up and payment cases, the QR scan opens with the same arguments only
            // if the current graph contains it; otherwise the screen stays.
            navController.navigate(R.id.scanPumpQrCodeFragment, arguments)
        }
    }

    private fun restart(errorText: Int?) {
        // Dropping chosenPin means the next complete entry counts as a first entry.
        chosenPin = null
        title.setText(R.string.pin_create_title)
        error.visibility = if (errorText == null) View.GONE else View.VISIBLE
        errorText?.let(error::setText)
        // Both entries use the max_pin_length resource, set anew at each step.
        pinInput.setPinLength(resources.getInteger(R.integer.max_pin_length))
    }

    override fun onPinComplete(pin: String) {
        val first = chosenPin
        when {
            // On the first entry, the PIN is remembered and the same input is set up again for the
            // confirmation.
            first == null -> {
                chosenPin = pin
                title.setText(R.string.pin_create_confirm_title)
                error.visibility = View.GONE
                pinInput.setPinLength(resources.getInteger(R.integer.max_pin_length))
            }
            // For example, 1234 then 1234 saves the PIN, while 1234 then 1243 restarts with the
            // mismatch text.
            first == pin -> onActionConfirmed()
            else -> restart(R.string.pin_create_mismatch)
        }
    }

    override fun onPinLengthChanged(pinLength: Int) {}

    /** The PIN was typed the same way twice: it is saved. */
    fun onActionConfirmed() {
        // Does nothing once chosenPin has been reset.
        chosenPin?.let(viewModel::createPin)
    }
}
