package hu.jalbenex.core.ui.pap.pin.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CorePinInputView
import hu.jalbenex.core.ui.pap.pin.create.PinCreateViewModel

/**
 * A new payment PIN without the old one (forgotten or blocked), argument "data": typed twice, then
 * set as the PIN set-up sets one; then back to the screen that asked for it.
 */
class PinResetFragment : BaseFragment(), CorePinInputView.PinInputActionListener {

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
        restart(null)
        viewModel.created.observe(viewLifecycleOwner) { created ->
            if (created) findNavController().popBackStack() else restart(R.string.pin_create_failed)
        }
    }

    private fun restart(errorText: Int?) {
        chosenPin = null
        title.setText(R.string.pin_create_title)
        error.visibility = if (errorText == null) View.GONE else View.VISIBLE
        errorText?.let(error::setText)
        pinInput.setPinLength(resources.getInteger(R.integer.max_pin_length))
    }

    override fun onPinComplete(pin: String) {
        val first = chosenPin
        when {
            first == null -> {
                chosenPin = pin
                title.setText(R.string.pin_create_confirm_title)
                error.visibility = View.GONE
                pinInput.setPinLength(resources.getInteger(R.integer.max_pin_length))
            }
            first == pin -> viewModel.createPin(pin)
            else -> restart(R.string.pin_create_mismatch)
        }
    }

    override fun onPinLengthChanged(pinLength: Int) {}

    companion object Starter {
        fun start(fragment: Fragment, data: PinResetData) =
            fragment.findNavController().navigate(R.id.pinResetFragment, bundleOf("data" to data))
    }
}
