/*
 * Groups the customer and loyalty interactors that the promotions presenter calls through.
 */
package app.promotions

import app.api.mapping.CustomerInteractor
import app.api.mapping.LoyaltyInteractor

class PromotionsDataSource(
    val customerInteractor: CustomerInteractor,
    val loyaltyInteractor: LoyaltyInteractor
)
