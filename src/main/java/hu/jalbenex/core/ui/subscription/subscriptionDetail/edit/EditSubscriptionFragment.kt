/*
 * Edits a subscription through the fragment-scoped SubscriptionPaymentViewModel, whose
 * subscription comes from the navigation arguments. load() fetches payment and billing data and
 * rebuilds the current-card text, the card rows and the billing-address rows. Tapping a card
 * changes the payment method on the backend and reloads; tapping an address only records its id in
 * the view model. The save result arrives on viewModel.saved: success pops back, and failure shows
 * the same toast as a failed run() call. binding lives only while the view exists, and
 * asynchronous code gives up when it is null.
 */
package hu.jalbenex.core.ui.subscription.subscriptionDetail.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.api.mapping.ServiceResult
import app.databinding.FragmentEditSubscriptionBinding
import app.dashboard.DelegatedActionLambda
import app.subscriptionpayment.EditSubscriptionFragmentArgs
import app.subscriptionpayment.SubscriptionClickListener
import app.subscriptionpayment.SubscriptionPaymentViewModel
import app.ui.BaseFragment
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.pap.paymentandbilling.StoredCard
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Edits a subscription (argument "subscription"): picks the card it is paid with, picks and saves
 * its billing address, leads to the member's payment details, or cancels it.
 */
class EditSubscriptionFragment : BaseFragment() {

    /**
     * Lazy and fragment-scoped, so billingAddressId and subscription outlive a recreated view.
     */
    val viewModel by lazy { ViewModelProvider(this, appComponent().viewModelFactory)[SubscriptionPaymentViewModel::class.java] }

    /**
     * Set in onViewCreated and cleared in onDestroyView; code that resumes after a suspension must
     * read it again and handle null.
     */
    var binding: FragmentEditSubscriptionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_edit_subscription, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The local shadows the field, so the listeners below keep this view's binding.
        val binding = FragmentEditSubscriptionBinding.bind(view).also { binding = it }
        viewModel.subscription = EditSubscriptionFragmentArgs.fromBundle(requireArguments()).subscription
        // The cancel request must succeed before navigating. popBackStack returns false when
        // mySubscriptionsFragment is not on the back stack, and only then is the graph's start
        // destination tried.
        binding.cancelButton.setOnClickListener {
            // back to the profile's list, or, in another tab, to the tab's first screen
            run({ viewModel.cancel() }) { findNavController().run { popBackStack(R.id.mySubscriptionsFragment, false) || popBackStack(graph.startDestinationId, false) } }
        }
        binding.saveButton.setOnClickListener { DelegatedActionLambda(this, 1)(null) }
        binding.managePayment.setOnClickListener(SubscriptionClickListener(this, 0))
        // Null is skipped, and the value is reset to null before acting, so a result is handled
        // once, even when the LiveData re-delivers it to a new view.
        viewModel.saved.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            viewModel.saved.value = null
            if (result is ServiceResult.Response) findNavController().popBackStack()
            else binding.coreToast.show(R.string.edit_subscription_failed, null, null)
        }
        // This runs again on every view creation, so the rows always come from fresh backend data.
        load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows the subscription's card and the member's cards, each of which can be picked. */
    private fun load(): Job = viewLifecycleOwner.lifecycleScope.launch {
        val data = viewModel.loadPaymentAndBilling()
        // Read from the field after the suspension, so a destroyed view ends the load without
        // drawing.
        val binding = binding ?: return@launch
        val current = (data.storedPaymentMethodResponse as? ServiceResult.Response)?.body
        // A failed response or null body shows the no-card text.
        binding.currentCard.text = current?.let(::cardText) ?: getString(R.string.edit_subscription_no_card)
        // Old rows are removed first because load runs again after each card change; without this,
        // the rows would be duplicated.
        binding.cards.removeAllViews()
        (data.storedCardListResponse as? ServiceResult.Response)?.body.orEmpty().forEach { card ->
            val row = layoutInflater.inflate(R.layout.item_edit_subscription_card, binding.cards, false) as TextView
            row.text = cardText(card)
            // The row whose id matches the subscription's current card is marked; with no current
            // card, none is marked.
            row.isSelected = card.id == current?.id
            // Only a successful change reloads, which moves the selection; a failure shows the
            // toast.
            row.setOnClickListener { run({ viewModel.changePaymentMethod(card.id) }) { load() } }
            binding.cards.addView(row)
        }
        val addresses = (data.billingAddressListResponse as? ServiceResult.Response)?.body.orEmpty()
        // The backend's billing address is taken only when none is chosen yet, so the member's
        // pick survives the reloads after card changes.
        if (viewModel.billingAddressId == null) viewModel.billingAddressId = (data.billingAddressResponse as? ServiceResult.Response)?.body?.id
        binding.billingAddresses.removeAllViews()
        addresses.forEach { address ->
            val row = layoutInflater.inflate(R.layout.item_edit_subscription_card, binding.billingAddresses, false) as TextView
            row.text = getString(R.string.edit_subscription_billing_address_row, address.getNameToDisplay(), address.city.orEmpty())
            row.isSelected = address.id == viewModel.billingAddressId
            row.setOnClickListener {
                viewModel.billingAddressId = address.id
                // Marks only the tapped row and unmarks the others, without reloading; the choice
                // is kept in the view model until save.
                binding.billingAddresses.children.forEach { it.isSelected = it == row }
            }
            binding.billingAddresses.addView(row)
        }
    }

    /**
     * Formats the card's brand and last four digits into the edit_subscription_card string.
     */
    private fun cardText(card: StoredCard) = getString(R.string.edit_subscription_card, card.brand, card.lastFourDigit)

    /** Runs [call]; on success [then], else the error toast. */
    private fun run(call: suspend () -> ServiceResult<*>, then: () -> Unit): Job = viewLifecycleOwner.lifecycleScope.launch {
        // The job belongs to the view lifecycle's scope, so if the view is destroyed while this
        // suspends, neither then nor the toast runs.
        val result = call()
        if (result is ServiceResult.Response) then() else binding?.coreToast?.show(R.string.edit_subscription_failed, null, null)
    }
}
