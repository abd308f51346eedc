/*
 * The payment bundle comes from the arguments, and its station name and pump number head the
 * screen. PapFuelingViewModel loads the offered amounts once while it is still Loading. render
 * draws one button per amount in forints, and each tap hands that amount to
 * ProfileEditMultiHandler. onAmountSelected writes an amount, in whole forints, into the input.
 * The continue, info, close and favourite buttons each hand this fragment to their own listener
 * object.
 */
package hu.jalbenex.core.ui.pap.selectfuelamount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.fueling.nav.FuelingOverviewFragmentArgs
import app.offers.ui.SwitchingClickListener
import app.quanovik.LinkCardClickListener
import app.ui.BaseFragment
import app.ui.ClickHandler
import extensions.appComponent
import fuelamount.PapFuelingViewModel
import hu.jalbenex.core.R
import hu.jalbenex.core.databinding.FragmentSelectFuelAmountBinding
import hu.jalbenex.core.domain.model.pap.PaymentBundle
import hu.jalbenex.core.domain.model.pap.selectfuelamount.FuelingAmount
import profile.edit.ProfileEditMultiHandler
import ui.location.PermissionOrPaymentCallback
import ui.location.PermissionOrQuitCallback

/**
 * The amount to fuel for at the pump of the payment bundle ("paymentBundle"): one of the offered
 * amounts (the favourite first) or a typed one; continuing stores it in the bundle and goes on to
 * the fueling overview.
 */
class SelectFuelAmountFragment : BaseFragment(), FuelingAmountListener {

    /**
     * Read lazily from this fragment's arguments, so it is only touched once they are set.
     */
    val args by lazy { FuelingOverviewFragmentArgs.fromBundle(requireArguments()) }

    val viewModel by lazy { ViewModelProvider(this, appComponent().viewModelFactory())[PapFuelingViewModel::class.java] }

    /**
     * Set in onViewCreated and cleared in onDestroyView; amountInput asserts it, so reading that
     * outside the view's life throws.
     */
    var binding: FragmentSelectFuelAmountBinding? = null

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var paymentBundle: PaymentBundle

    /**
     * The same view as amountInput, kept past the binding's lifetime.
     */
    lateinit var slider: AmountInputView

    /**
     * Exposed as a plain field to Java code.
     */
    @JvmField
    val amountFormatter = AmountFormatter()

    val amountInput: AmountInputView get() = binding!!.amountInput

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_select_fuel_amount, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSelectFuelAmountBinding.bind(view).also { binding = it }
        paymentBundle = args.paymentBundle
        slider = binding.amountInput
        binding.selectFuelAmountTitle.text = getString(R.string.select_fuel_amount_title, paymentBundle.station.name, paymentBundle.pump.pumpNumber)
        binding.continueButton.setOnClickListener(SwitchingClickListener(1, this, PermissionOrPaymentCallback(this, 1)))
        view.findViewById<View>(R.id.fuelAmountInfo).setOnClickListener(LinkCardClickListener(this, 1))
        view.findViewById<View>(R.id.closeButton).setOnClickListener { PermissionOrQuitCallback(this, 1)() }
        // The typed amount becomes the favourite, offered first from now on.
        view.findViewById<View>(R.id.favouriteAmountButton).setOnClickListener(ClickHandler(this, 2))
        viewModel.observe(viewLifecycleOwner, ::render) {}
        // Identity check against the Loading object: only a fresh view model loads, and a
        // recreated view reuses an Updated state.
        if (viewModel.state === PapFuelingViewModel.Loading) viewModel.load()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun render(state: PapFuelingViewModel.State) {
        // A render after the view is gone does nothing.
        val amounts = binding?.fuelAmounts ?: return
        amounts.removeAllViews()
        // Only an Updated state draws buttons; any other state leaves the row empty.
        if (state is PapFuelingViewModel.Updated) state.data.fuelingAmounts.forEach { amount ->
            amounts.addView(Button(requireContext()).apply {
                // Amounts are in hundredths: 500000 becomes 5000f and shows as "5000 Ft".
                val text = amountFormatter.format(amount.amount / 100f)
                this.text = if (amount.isFavourite) getString(R.string.select_fuel_amount_favourite_amount, text) else text
                setOnClickListener { ProfileEditMultiHandler(2, this@SelectFuelAmountFragment)(amount) }
            })
        }
    }

    override fun onAmountSelected(amount: FuelingAmount) {
        // Integer division drops the hundredths: 500050 writes "5000".
        amountInput.setText((amount.amount / 100).toString())
    }

    /**
     * Only positive values pass; AmountInputView reads empty or non-numeric text as 0, which
     * fails.
     */
    fun isValidAmount(value: Float): Boolean = value > 0f

    /**
     * Same rule as isValidAmount.
     */
    fun isValid(value: Float): Boolean = isValidAmount(value)
}
