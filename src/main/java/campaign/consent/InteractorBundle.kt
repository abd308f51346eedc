/*
 * Holds the customer and loyalty interactors that the consent flow hands to its network helpers.
 */
package campaign.consent

import app.api.mapping.CustomerInteractor
import app.api.mapping.LoyaltyInteractor

class InteractorBundle(
    val customerInteractor: CustomerInteractor,
    val loyaltyInteractor: LoyaltyInteractor
)
