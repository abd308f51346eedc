/*
 * Shows the loading state first, then selects the given card through the view model's selectCard.
 */
package app.payment.wiring

import hu.jalbenex.core.ui.profile.paymentandbilling.PaymentAndBillingViewModel

internal suspend fun PaymentAndBillingViewModel.setLoadingAndSelectCard(cardId: String) {
    updateState(LoadingState)
    selectCard(cardId)
}
