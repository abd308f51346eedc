package hu.jalbenex.core.ui.pap.pin.etc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.miletor.listeners.FragmentActionFactory
import app.pin.setup.PinSetupCallback
import app.ui.BaseFragment
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.core.domain.model.pap.AuthenticationSource
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingDialogData
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingScreenConfig
import pin.PinSetupPresenter

/** What the PIN set-up intro is opened with: the flow that needs the PIN ("authenticationSource"). */
data class PreSetupPinFragmentArgs(@JvmField val authenticationSource: AuthenticationSource) {
    companion object {
        fun fromBundle(bundle: Bundle) = PreSetupPinFragmentArgs(bundle.getSerializable("authenticationSource") as AuthenticationSource)
    }
}

/**
 * Before the first payment: pay at the pump needs a payment PIN, which the member sets up from
 * here. Back in the set-up flow asks whether to quit it.
 */
class PreSetupPinFragment : BaseFragment() {

    var presenter: PinSetupPresenter? = null

    fun getViewModel(): PinSetupPresenter = presenter!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pre_setup_pin, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = PinSetupPresenter(PreSetupPinFragmentArgs.fromBundle(requireArguments()), view.findViewById(R.id.preSetupPinToast))
        if (getViewModel().args.authenticationSource == AuthenticationSource.PAYMENT_FLOW) PinSetupCallback(this)(R.string.pre_setup_pin_needed)
        view.findViewById<View>(R.id.preSetupPinCreate).setOnClickListener {
            findNavController().navigate(R.id.action_preSetupPin_to_pinCreate, arguments)
        }
        val back = FragmentActionFactory(this, 1)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (back() != true) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /** Back in the set-up flow: the quit dialog asks whether to leave it. */
    fun handleSetupFlowBack() {
        val data = QuitFuelingDialogData(
            QuitFuelingScreenConfig.SETUP_FLOW, authenticationSource = AuthenticationSource.SETUP_FLOW, screenName = ScreenName.PAP_PIN_INPUT,
        )
        findNavController().navigate(R.id.quitFuelingFragment, bundleOf("data" to data))
    }

    companion object {
        fun arguments(source: AuthenticationSource) = bundleOf("authenticationSource" to source)
    }
}
