/*
 * The options come from the view model, which loads them once for the bundle, and render draws
 * them as buttons in forints. A button tap and the amount dialog's result both hand a whole-forint
 * string to PinResetOrFuelAmountLambda. The view model answers with PinLoaded or PinNotSet events.
 * handleEvent turns those into either an enabled continue button or the PIN set-up screen. state()
 * gives the current state, creating it from the arguments when the view model has none.
 */
package hu.jalbenex.core.ui.pap.selectfuelamount.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.authorization.navigation.ActionClickListener
import app.authorization.navigation.OptionClickListener
import app.subscriptionpayment.SubscriptionClickListener
import app.dashboard.DashboardStartupAction
import app.dashboard.PinResetOrFuelAmountLambda
import app.databinding.TransactionOwner
import app.fueling.nav.FuelingOverviewFragmentArgs
import app.ui.BaseFragment
import app.viewmodel.UiEvent
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.pap.AuthenticationSource
import hu.jalbenex.core.ui.pap.selectfuelamount.AmountFormatter
import hu.jalbenex.core.ui.pap.selectfuelamount.SelectFuelAmountDialogFragment
import hu.jalbenex.core.ui.pap.pin.etc.PreSetupPinFragment

/**
 * The fuel amount options for the pump of a scanned QR code ("paymentBundle"): an offered amount,
 * or another one typed in the amount dialog, is checked against the member's PIN; with a PIN the
 * payment can go on, without one the PIN is set up first.
 */
class SelectFuelAmountOptionsFragment : BaseFragment() {

    /**
     * Read lazily from this fragment's arguments.
     */
    val args by lazy { FuelingOverviewFragmentArgs.fromBundle(requireArguments()) }

    val viewModel by lazy { ViewModelProvider(this, appComponent().viewModelFactory())[SelectFuelAmountOptionsViewModel::class.java] }

    var binding: TransactionOwner? = null

    private val amountFormatter = AmountFormatter()

    /**
     * With no state yet, one is built from the argument's bundle and stored in the view model, so
     * later calls return that same state.
     */
    fun state(): SelectFuelAmountOptionsViewModel.OptionsState =
        viewModel.state ?: SelectFuelAmountOptionsViewModel.OptionsState(args.paymentBundle).also(viewModel::updateState)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_select_fuel_amount_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TransactionOwner.bind(view).also { binding = it }
        val bundle = args.paymentBundle
        binding.selectFuelAmountOptionsTitle.text = getString(R.string.select_fuel_amount_title, bundle.station.name, bundle.pump.pumpNumber)
        binding.optionButton.setOnClickListener(OptionClickListener(this, 1))
        binding.otherOptionButton.setOnClickListener(SubscriptionClickListener(this, 1))
        binding.continueButton.setOnClickListener(ActionClickListener(this, 1))
        // Stays disabled until a PinLoaded event reports a PIN.
        binding.continueButton.isEnabled = false
        binding.closeButton.setOnClickListener { DashboardStartupAction(this, 2)() }
        // The dialog is shown on the parent fragment manager, the same one
        // setFragmentResultListener registers on, so its result reaches the listener below.
        binding.otherAmountButton.setOnClickListener { SelectFuelAmountDialogFragment.show(this) }
        // A result with no string under KEY_AMOUNT is ignored; a confirmed one carries whole
        // forints, such as "5000".
        setFragmentResultListener(SelectFuelAmountDialogFragment.REQUEST_KEY) { _, result ->
            result.getString(SelectFuelAmountDialogFragment.KEY_AMOUNT)?.let(PinResetOrFuelAmountLambda(this, 1))
        }
        // Both handlers are bound to the view's lifecycle and stop with it.
        viewModel.observe(viewLifecycleOwner, ::render, ::handleEvent)
        // Loads only once per view model; a recreated view keeps the loaded options.
        if (viewModel.state == null) viewModel.load(bundle)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun render(state: SelectFuelAmountOptionsViewModel.OptionsState?) {
        // A render after the view is gone does nothing.
        val binding = binding ?: return
        binding.amountOptions.removeAllViews()
        // A null state or null amounts draws no buttons.
        state?.amounts?.forEach { amount ->
            binding.amountOptions.addView(Button(requireContext()).apply {
                // Amounts are in hundredths: 250000 shows as "2500 Ft".
                text = amountFormatter.format(amount / 100f)
                // Sent as whole forints: 250050 becomes "2500", the hundredths dropped.
                setOnClickListener { PinResetOrFuelAmountLambda(this@SelectFuelAmountOptionsFragment, 1)((amount / 100).toString()) }
            })
        }
    }

    private fun handleEvent(event: UiEvent) {
        // Order matters: the first branch takes PinLoaded with a PIN, so the second gets only
        // PinLoaded without one, or PinNotSet; any other event is ignored.
        when {
            event is SelectFuelAmountOptionsViewModel.PinLoaded && event.hasPinResponse.hasPin ->
                binding?.continueButton?.isEnabled = true
            event is SelectFuelAmountOptionsViewModel.PinLoaded || event == SelectFuelAmountOptionsViewModel.PinNotSet ->
                findNavController().navigate(R.id.action_selectFuelAmountOptions_to_preSetupPin, PreSetupPinFragment.arguments(AuthenticationSource.PAYMENT_FLOW))
        }
    }
}
