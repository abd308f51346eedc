package loyalty.redeem

import app.api.mapping.LoyaltyInteractor

/**
 * Wraps the loyalty interactor so the redeem presenter can expose it to its steps.
 */
class LoyaltyInteractorHolder(
    val loyaltyInteractor: LoyaltyInteractor
)
