/*
 * Pairs the add-card label with the caller's click handler as a PaymentDetailsButton action.
 */
package hu.jalbenex.core.domain.model.pap.paymentandbilling

import hu.jalbenex.core.R

data class AddCardButton(
    val onAddCardClicked: () -> Unit
) :
    PaymentDetailsButton(
        actionButtonText = R.string.add_card,
        onActionClicked = onAddCardClicked
    )
