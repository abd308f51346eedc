package loyalty.redeem

import app.api.mapping.LoyaltyInteractor
import app.api.mapping.LoyaltyRepository

/**
 * Wraps the loyalty interactor and repository so the redeem presenter can expose them to its steps.
 */
class LoyaltyInteractorHolder(
    val loyaltyInteractor: LoyaltyInteractor,
    val loyaltyRepository: LoyaltyRepository,
)
