/*
 * Reads a card from the provider's card view and sends it to the backend as a zero-amount payment
 * request for the stored customer. It then either reports success to the parent through a fragment
 * result or shows an error while staying open.
 */
package hu.jalbenex.core.ui.profile.paymentandbilling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.api.mapping.PaymentsRequestLambda
import app.api.mapping.ServiceResult
import com.adyen.checkout.card.CardView
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.payment.PaymentsRequest
import kotlinx.coroutines.launch

/**
 * The payment provider's card entry: a valid card goes to the backend with no amount, to be stored for
 * the member; once the provider accepts it, the opening screen hears [KEY_CARD_ADDED].
 */
class AddCardFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_add_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val error = view.findViewById<TextView>(R.id.addCardError)
        fun showError(message: Int) = error.run { setText(message); isVisible = true }
        view.findViewById<View>(R.id.addCardSubmit).setOnClickListener {
            // A null payment method means the entry is not valid yet. The error shows and no
            // request is sent.
            val card = view.findViewById<CardView>(R.id.addCardEntry).paymentMethod() ?: return@setOnClickListener showError(R.string.add_card_invalid)
            val component = appComponent()
            val interactor = component.newPaymentInteractor()
            // The amount is 0, and the currency comes from a string resource. shopperReference is
            // null when no customer is stored.
            val request = PaymentsRequest(0, getString(R.string.currency_code), shopperReference = component.persistentDataSource.customer?.customerID, paymentMethod = card)
            // The coroutine belongs to the view's lifecycle, so closing the dialog before the
            // answer arrives cancels it.
            viewLifecycleOwner.lifecycleScope.launch {
                // Only a Response counts as accepted. Any other result keeps the dialog open with
                // the refused message.
                if (interactor.performServiceCall(true) { PaymentsRequestLambda(interactor, request)() } is ServiceResult.Response) {
                    // The bundle is empty because the listener reacts to the key alone.
                    setFragmentResult(KEY_CARD_ADDED, bundleOf())
                    dismiss()
                } else {
                    showError(R.string.add_card_refused)
                }
            }
        }
    }

    companion object {
        /**
         * Both setFragmentResult here and the opening screen's listener must use this same key.
         */
        const val KEY_CARD_ADDED = "KEY_CARD_ADDED"
    }
}
