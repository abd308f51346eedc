/*
 * Drives the pay step of pay at pump from the PaymentBundle argument. It shows the fueling, lists
 * the stored cards as radio buttons, tracks the chosen card's id and the billing address, and lets
 * the member quit. Loading of cards and addresses starts in onResume, and PapOverviewViewModel's
 * states and events come back through render and onUiEvent. The PIN input screen returns an
 * authorisation code through the back stack entry's saved state. That code, together with the
 * selected card, starts payCoroutine, whose navigation or error event ends the flow here.
 */
package hu.jalbenex.core.ui.pap.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentFuelingOverviewBinding
import app.fueling.nav.ActionFuelingOverviewToQuitFuelingDialog
import app.fueling.nav.ActionFuelingOverviewToSelectBillingAddress
import app.fueling.nav.BillingAddressListHandler
import app.fueling.nav.EmptyNavDirection
import app.fueling.nav.FuelingOverviewFragmentArgs
import app.fueling.nav.FuelingPaymentSelectionHandler
import app.fueling.nav.PaymentMethodsLoadedState
import app.navigation.navigateSafely
import app.ui.BaseFragment
import app.viewmodel.UiEvent
import extensions.appComponent
import fueling.LoadingState
import fueling.PapOverviewState
import fueling.PapOverviewStateUpdater
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.BillingAddressData
import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.core.domain.model.pap.AuthenticationSource
import hu.jalbenex.core.domain.model.pap.paymentandbilling.AddCardButtonOnSelectCard
import hu.jalbenex.core.ui.pap.pin.PinInputData
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingDialogData
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingScreenConfig
import hu.jalbenex.core.ui.pap.selectbillingaddress.SelectBillingAddressData
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment
import hu.jalbenex.core.ui.profile.paymentandbilling.AddCardFragment

/**
 * The fueling overview before paying: the station, pump and amount, the card to pay with (the default
 * card first, or one added here) and the billing address. Paying asks for the PIN, whose authorisation code pays.
 */
class FuelingOverviewFragment : BaseFragment() {

    /**
     * Parsed once from the fragment's arguments; the payment bundle carries the station, the pump
     * and the amount.
     */
    val navArgs by lazy { FuelingOverviewFragmentArgs.fromBundle(requireArguments()) }

    val viewModel by lazy { ViewModelProvider(this, appComponent().viewModelFactory())[PapOverviewViewModel::class.java] }

    lateinit var binding: FragmentFuelingOverviewBinding

    /**
     * The last loaded card list. It is kept across renders of other states so the radio buttons
     * can be built from it.
     */
    private var paymentMethods: PaymentMethodsLoadedState? = null
    /**
     * The checked radio button's tag, which is the stored card's id. It is null until a card is
     * checked.
     */
    private var selectedCardId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_fueling_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFuelingOverviewBinding.bind(view)
        val bundle = navArgs.paymentBundle
        // A missing amount shows as 0. The value is divided by 100, so 12345 shows as 123.
        binding.fuelingText.text = getString(R.string.fueling_overview_text, bundle.station.name, bundle.pump.pumpNumber, (bundle.selectedAmount ?: 0L) / 100)
        binding.closeButton.setOnClickListener {
            // Here a missing amount is passed on as -1 rather than 0.
            findNavController().navigateSafely(ActionFuelingOverviewToQuitFuelingDialog(QuitFuelingDialogData(
                QuitFuelingScreenConfig.BEFORE_PAYMENT, null, bundle.selectedAmount ?: -1L, AuthenticationSource.PAYMENT_FLOW,
                ScreenName.PAP_FUELING_OVERVIEW, bundle.stationId, bundle.pump.pumpNumber,
            )), null)
        }
        binding.changeBillingAddress.setOnClickListener {
            // Without a loaded response, the picker opens with an empty list.
            val addresses = viewModel.billingAddressResponse?.billingAddressList.orEmpty()
            findNavController().navigateSafely(ActionFuelingOverviewToSelectBillingAddress(SelectBillingAddressData(addresses)), null)
        }
        // A button's tag holds the card id set in render; a cleared group yields null.
        binding.cardGroup.setOnCheckedChangeListener { group, id -> selectedCardId = group.findViewById<View>(id)?.tag as String? }
        val addCard = AddCardButtonOnSelectCard { AddCardFragment().show(childFragmentManager, null) }
        binding.addCard.setText(addCard.actionButtonText)
        binding.addCard.setOnClickListener { addCard.onActionClicked() }
        // A card added is drawn with the others once they are loaded again.
        childFragmentManager.setFragmentResultListener(AddCardFragment.KEY_CARD_ADDED, viewLifecycleOwner) { _, _ ->
            paymentMethods = null
            selectedCardId = null
            // render adds buttons only to an empty group, so this removal is what lets the
            // reloaded list, including the new card, be drawn. With selectedCardId null, the first
            // card is checked again.
            binding.cardGroup.removeAllViews()
            FuelingPaymentSelectionHandler(this)("scheme")
        }
        // Pay only runs the view model's PIN check; the charge waits for the authorisation code
        // observed below.
        binding.payButton.setOnClickListener { viewModel.launch { viewModel.checkPinCoroutine() } }
        viewModel.observe(viewLifecycleOwner, ::render, ::onUiEvent)

        // The results written by the PIN input and billing address screens arrive in this
        // destination's saved state.
        val results = findNavController().currentBackStackEntry!!.savedStateHandle
        results.getLiveData<String>(KEY_PAYMENT_AUTHORIZATION_CODE).observe(viewLifecycleOwner) { code ->
            if (code == null) return@observe
            // Cleared at once, so a rebuilt view that observes again does not pay a second time
            // with the same code.
            results.set<String>(KEY_PAYMENT_AUTHORIZATION_CODE, null)
            // Without a checked card, the code is dropped and nothing is paid.
            val cardId = selectedCardId ?: return@observe
            viewModel.launch { payCoroutine(viewModel, bundle, cardId, code) }
        }
        results.getLiveData<List<BillingAddressData>>(KEY_BILLING_ADDRESS_LIST).observe(viewLifecycleOwner, BillingAddressListHandler(this))
    }

    /**
     * Loads once the view is started, so that each state is rendered: a request answered at once sets its
     * state in the same pass, and a view that is not started yet would only get the latest one.
     */
    override fun onResume() {
        super.onResume()
        // Loads only while the state is the PapOverviewStateUpdater object; with any other state,
        // both requests are skipped.
        if (viewModel.state === PapOverviewStateUpdater) {
            FuelingPaymentSelectionHandler(this)("scheme")
            viewModel.launch { loadBillingAddressCoroutine(viewModel) }
        }
    }

    private fun render(state: PapOverviewState) {
        // payCoroutine sets LoadingState for the request and puts the previous state back
        // afterwards.
        binding.loadingView.visibility = if (state === LoadingState) View.VISIBLE else View.GONE
        // Kept so that later renders of other states can still draw the card buttons from this
        // list.
        if (state is PaymentMethodsLoadedState) paymentMethods = state
        // An EmptyNavDirection state refreshes the shown name from the selected billing address.
        if (state === EmptyNavDirection) binding.nameTextView.text = viewModel.selectedBillingAddress()?.getNameToDisplay()
        // Buttons are added only to an empty group, so repeated renders don't add the cards twice.
        if (binding.cardGroup.childCount == 0) paymentMethods?.paymentMethodsApiResponse?.storedPaymentMethods?.forEach { card ->
            binding.cardGroup.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                // The tag carries the card id, which the checked-change listener reads back.
                tag = card.id
                text = getString(R.string.fueling_overview_card, card.brand, card.lastFour)
            })
        }
        // Checking the first button fires the checked-change listener, which stores its card id as
        // the selection.
        if (selectedCardId == null && binding.cardGroup.childCount > 0) binding.cardGroup.check(binding.cardGroup.getChildAt(0).id)
    }

    private fun onUiEvent(event: UiEvent) {
        when (event) {
            is PapOverviewViewModel.OnHasPinResult -> if (event.hasPinResponse.hasPin) {
                val data = PinInputData(AuthenticationSource.PAYMENT_FLOW, false, false, TypeOfPayment.Fueling)
                findNavController().navigateSafely(R.id.action_fuelingOverview_to_pinInput, bundleOf("data" to data), null, null)
            } else {
                Toast.makeText(requireContext(), R.string.fueling_overview_no_pin, Toast.LENGTH_LONG).show()
            }
            is OverviewNavigation -> findNavController().navigateSafely(event.directions, null)
            PapOverviewViewModel.ShowErrorEvent -> Toast.makeText(requireContext(), R.string.fueling_overview_error, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /** The PIN input screen leaves the payment's authorisation code under this key. */
        const val KEY_PAYMENT_AUTHORIZATION_CODE = "KEY_PAYMENT_AUTHORIZATION_CODE_RESULT"
        /** The billing address picker leaves the addresses, one of them selected, under this key. */
        const val KEY_BILLING_ADDRESS_LIST = "KEY_BILLING_ADDRESS_LIST"
    }
}
