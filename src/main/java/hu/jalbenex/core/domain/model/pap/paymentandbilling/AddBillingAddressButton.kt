/*
 * Pairs the add-billing-address label with the caller's click handler, which PaymentDetailsButton
 * receives as its action.
 */
package hu.jalbenex.core.domain.model.pap.paymentandbilling

import hu.jalbenex.core.R

data class AddBillingAddressButton(
    val onAddAddressClicked: () -> Unit
) :
    PaymentDetailsButton(
        actionButtonText = R.string.add_billing_address,
        onActionClicked = onAddAddressClicked
    )
