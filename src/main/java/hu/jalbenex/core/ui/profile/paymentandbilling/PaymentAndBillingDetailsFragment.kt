/*
 * Lists the stored cards and billing addresses in one RecyclerView. Its CompositeAdapter holds one
 * ItemViewType per row kind: header, card, empty list, address, button and error. The view model's
 * state supplies the rows, and its events open the add-card dialog and the address form and show
 * or hide the PIN reset. Results come back from the dialogs through child fragment results, and
 * from PinResetFragment through the nav back stack entry's saved state.
 */
package hu.jalbenex.core.ui.profile.paymentandbilling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentPaymentAndBillingDetailsBinding
import app.payment.wiring.FuelingPinResetAction
import app.payment.wiring.PaymentResetCallback
import app.ui.BaseFragment
import app.ui.adapter.CompositeAdapter
import app.ui.adapter.ItemViewType
import app.ui.paymentcards.HeaderBinder
import app.ui.paymentcards.HeaderItemPredicate
import app.ui.paymentcards.PaymentDelegates
import app.ui.paymentcards.StoredCardItemPredicate
import app.ui.paymentcards.StoredCardOptionsClickListener
import app.ui.settings.PaymentDetailsHandler
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse
import hu.jalbenex.core.domain.model.BillingAddressData
import hu.jalbenex.core.domain.model.pap.PinResetSuccessMessage
import hu.jalbenex.core.domain.model.pap.paymentandbilling.LoadingError
import hu.jalbenex.core.domain.model.pap.paymentandbilling.PaymentDetailsButton
import hu.jalbenex.core.domain.model.pap.paymentandbilling.StoredCard
import hu.jalbenex.core.ui.pap.pin.reset.PinResetFragment

/**
 * The member's stored cards and billing addresses, with a button to add each (a card through the payment
 * provider's card entry, an address through its form, which a tap on an address also opens), and the
 * payment PIN's reset when the member has one.
 */
class PaymentAndBillingDetailsFragment : BaseFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment does not hold views that
     * no longer exist.
     */
    var binding: FragmentPaymentAndBillingDetailsBinding? = null

    /**
     * Scoped to this fragment, so its lists survive view recreation.
     */
    val viewModel: PaymentAndBillingViewModel by lazy {
        ViewModelProvider(this, appComponent().viewModelFactory())[PaymentAndBillingViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment_and_billing_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPaymentAndBillingDetailsBinding.bind(view).also { binding = it }
        // Each ItemViewType pairs a layout with a predicate that matches an item, together with
        // the binding for that row.
        val adapter = CompositeAdapter(
            ItemViewType(R.layout.item_payment_header, HeaderItemPredicate.instance) { it.bind(HeaderBinder(it.findViewById(R.id.paymentHeaderTitle), it)) },
            ItemViewType(R.layout.item_stored_card, StoredCardItemPredicate.instance) { holder ->
                val number = holder.findViewById<TextView>(R.id.storedCardNumber)
                val isDefault = holder.findViewById<View>(R.id.storedCardDefault)
                val options = holder.findViewById<ImageView>(R.id.storedCardOptions)
                // The options button receives the view model's makeDefault and delete, which
                // reload the cards afterwards.
                options.setOnClickListener(StoredCardOptionsClickListener(holder, holder.itemView as ConstraintLayout, options, viewModel::makeDefault, viewModel::delete))
                holder.bind {
                    val card = holder.item<StoredCard>()
                    number.text = card.getMaskedCardNumber(holder.context)
                    isDefault.isVisible = card.isDefault
                }
            },
            PaymentDelegates.createEmptyListDelegate(),
            ItemViewType(R.layout.item_payment_text_row, { item, _, _ -> item is BillingAddressData }) { holder ->
                holder.itemView.setOnClickListener { BillingAddressFormFragment.newInstance(holder.item()).show(childFragmentManager, null) }
                // A null street leaves a trailing comma. For example, a name X without a street
                // shows "X, ".
                holder.bind { (holder.itemView as TextView).text = holder.item<BillingAddressData>().let { "${it.getNameToDisplay()}, ${it.street.orEmpty()}" } }
            },
            paymentDetailsButtonRow(),
            ItemViewType(R.layout.item_payment_text_row, { item, _, _ -> item is LoadingError }) { holder ->
                holder.bind { (holder.itemView as TextView).setText(holder.item<LoadingError>().errorMessage) }
            },
        )
        binding.paymentDetailsRecyclerView.adapter = adapter
        val resetPin = view.findViewById<View>(R.id.paymentDetailsResetPin)
        resetPin.setOnClickListener { FuelingPinResetAction(this)() }
        // The !! requires this fragment to be the current nav destination. PinResetFragment leaves
        // its success message in this entry's saved state.
        val results = findNavController().currentBackStackEntry!!.savedStateHandle
        results.getLiveData<PinResetSuccessMessage>(PinResetFragment.KEY_PIN_RESET_SUCCESS).observe(viewLifecycleOwner) { message ->
            if (message != null) {
                // The message is cleared before it is handled, so a new observer, for example
                // after the view is recreated, does not handle it a second time.
                results.set<PinResetSuccessMessage>(PinResetFragment.KEY_PIN_RESET_SUCCESS, null)
                PaymentResetCallback(viewModel)()
                PaymentDetailsHandler(1, this)(message)
            }
        }
        // Any state that is not a list, such as LoadingState while loading, shows no rows.
        viewModel.observe(viewLifecycleOwner, { state ->
            @Suppress("UNCHECKED_CAST")
            adapter.items = state as? List<Any> ?: emptyList()
            // The whole list is redrawn on each state change.
            adapter.notifyDataSetChanged()
        }) { event ->
            when (event) {
                is PaymentAndBillingViewModel.PinConfirmed -> resetPin.isVisible = event.hasPinResponse.hasPin
                // The add buttons in buildViewState post AddCard and AddBillingAddress, so each
                // tap opens a fresh dialog.
                PaymentAndBillingViewModel.AddCard -> AddCardFragment().show(childFragmentManager, null)
                PaymentAndBillingViewModel.AddBillingAddress -> BillingAddressFormFragment.newInstance(null).show(childFragmentManager, null)
            }
        }
        // An added card is known only to the backend, so the whole screen loads again.
        childFragmentManager.setFragmentResultListener(AddCardFragment.KEY_CARD_ADDED, viewLifecycleOwner) { _, _ -> viewModel.load() }
        // The form's answer already holds the full address list, so only the addresses are
        // replaced. The cards keep their last loaded state.
        childFragmentManager.setFragmentResultListener(BillingAddressFormFragment.KEY_BILLING_ADDRESSES, viewLifecycleOwner) { _, result ->
            viewModel.applyBillingAddress(result.getSerializable(BillingAddressFormFragment.KEY_BILLING_ADDRESSES) as BillingAddressResponse)
            viewModel.updateState(viewModel.buildViewState())
        }
        // Runs on every view creation, so returning to the screen reloads cards, addresses and the
        // PIN check.
        viewModel.load()
    }

    override fun onDestroyView() {
        // Cleared before super so no binding outlives the view.
        binding = null
        super.onDestroyView()
    }
}

/** A row of a [PaymentDetailsButton]: its label, and its action on a tap. */
fun paymentDetailsButtonRow() = ItemViewType(R.layout.item_payment_button, { item, _, _ -> item is PaymentDetailsButton }) { holder ->
    holder.itemView.setOnClickListener { holder.item<PaymentDetailsButton>().onActionClicked() }
    // For the add buttons, onActionClicked comes from the lambda that the view model passed when
    // it built them.
    holder.bind { (holder.itemView as TextView).setText(holder.item<PaymentDetailsButton>().actionButtonText) }
}
