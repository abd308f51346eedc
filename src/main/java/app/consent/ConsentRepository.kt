/*
 * Holds the customer and loyalty interactors that the consent continuations call.
 */
package app.consent

import app.api.mapping.CustomerInteractor
import app.api.mapping.LoyaltyInteractor

class ConsentRepository(
    val customerInteractor: CustomerInteractor,
    val loyaltyInteractor: LoyaltyInteractor
)
