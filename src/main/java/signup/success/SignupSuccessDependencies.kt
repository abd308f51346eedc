/*
 * Carries the loyalty interactor that the signup success load uses to fetch the member.
 */
package signup.success

import app.api.mapping.LoyaltyInteractor

class SignupSuccessDependencies(
    val loyaltyInteractor: LoyaltyInteractor,
)
