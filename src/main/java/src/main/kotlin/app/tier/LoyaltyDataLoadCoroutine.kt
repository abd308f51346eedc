/*
 * Loads the loyalty member and maps the result with a LoyaltyDataMapper built from the
 * dependencies and 0.
 */
package app.tier

internal suspend fun loyaltyDataLoadCoroutine(
    dependencies: TierOverviewDependencies
): Any? {
    val loyaltyMember = dependencies.loyaltyInteractor.getMember()
    return loyaltyMember.map(
        LoyaltyDataMapper(
            dependencies,
            0
        )
    )
}
