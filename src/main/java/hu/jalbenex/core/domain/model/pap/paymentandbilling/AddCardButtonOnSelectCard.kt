/*
 * Add-card button for the card selection screen: it uses the select-screen label and passes the
 * caller's click handler through as the action.
 */
package hu.jalbenex.core.domain.model.pap.paymentandbilling

import hu.jalbenex.core.R

data class AddCardButtonOnSelectCard(
    val onAddCardClicked: () -> Unit
) :
    PaymentDetailsButton(
        actionButtonText = R.string.add_card_select_screen,
        onActionClicked = onAddCardClicked
    )
