/*
 * Fetches the loyalty member through the interactor, passing forceRefresh and perform through, and
 * maps the result with toLoyaltyMember.
 */
package app.rewards2

import app.api.mapping.ServiceResult

internal suspend fun LoyaltyDependencies.loadLoyaltyMember(
    forceRefresh: Boolean,
    perform: () -> Unit
): ServiceResult<LoyaltyDependencies.LoyaltyMember> =
    loyaltyInteractor.getMember(
        refreshData = forceRefresh,
        onFetchedFromService = perform
    ).map { member ->
        toLoyaltyMember(member)
    }
