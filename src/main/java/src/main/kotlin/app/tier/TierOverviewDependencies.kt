/*
 * Holds the loyalty interactor and persistent data source that loyaltyDataLoadCoroutine reads
 * from.
 */
package app.tier

import app.api.mapping.LoyaltyInteractor
import app.persistence.PersistentDataSource

internal class TierOverviewDependencies(
    val loyaltyInteractor: LoyaltyInteractor,
    val persistentDataSource: PersistentDataSource
)
