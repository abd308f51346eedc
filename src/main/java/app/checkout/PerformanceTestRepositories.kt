package app.checkout

import android.content.Context
import app.api.mapping.CustomerInteractor
import app.api.mapping.DashboardInteractor
import app.api.mapping.LoyaltyInteractor
import app.api.mapping.RateMyShoppingMetadataRepository
import app.api.mapping.StationRepository

/** The repositories whose backend calls the network test times. */
class PerformanceTestRepositories(
    val context: Context,
    val dashboardInteractor: DashboardInteractor,
    val loyaltyInteractor: LoyaltyInteractor,
    val stationRepository: StationRepository,
    val customerInteractor: CustomerInteractor,
    val rateMyShoppingMetadataRepository: RateMyShoppingMetadataRepository,
)
