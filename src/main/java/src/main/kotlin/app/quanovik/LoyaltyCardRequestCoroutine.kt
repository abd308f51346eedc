/*
 * Wraps the card number in a LoyaltyCardRequest and returns the interactor's patchLoyaltyCard
 * result unchanged.
 */
package app.quanovik

import hu.jalbenex.core.data.network.model.customer.loyaltycard.LoyaltyCardRequest

internal suspend fun loyaltyCardRequestCoroutine(
    customerInteractorHolder: CustomerInteractorHolder,
    cardNumber: String
) = customerInteractorHolder.customerInteractor.patchLoyaltyCard(LoyaltyCardRequest(cardNumber))
