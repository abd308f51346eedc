/*
 * Loads the dashboard either from stored offline data or from the loyalty API, and after a
 * successful network response writes the loyalty part, content blocks and news back to persistent
 * storage. The stored path is taken only when updateOffline is false and both stored parts exist.
 * In every other case the service call runs.
 */
package app.api.mapping

import logging.AppLog
import app.persistence.PersistentDataSource
import hu.jalbenex.core.data.network.api.LoyaltyApi
import hu.jalbenex.core.data.network.model.dashboard.DashboardResponse
import hu.jalbenex.core.data.persistent.DashboardExtraOfflineData

class DashboardInteractor(
    private val loyaltyApi: LoyaltyApi,
    private val persistentDataSource: PersistentDataSource
) : BaseInteractor()
{
    /**
     * Returns either a LocalResponse built from storage or the mapped network result;
     * onServiceCall fires only on the network path.
     */
    suspend fun loadDashboard(
        updateOffline: Boolean, onServiceCall: (() -> Unit)?
    ): ServiceResult<DashboardResponse> {
        // Load Dashboard data from cache if allowed
        if (!updateOffline) {
            val loyaltyMemberOfflineData = persistentDataSource.loyaltyOfflineData
            val loyaltyOfflineExtraData = persistentDataSource.dashboardExtraOfflineData

            if (loyaltyMemberOfflineData != null && loyaltyOfflineExtraData != null) {
                AppLog.setTag("DASHBOARD_INTERACTOR").log("Dashboard Data OFFLINE")

                val localResponse = DashboardResponse(
                    loyalty = loyaltyMemberOfflineData.value,
                    contentBlocks = loyaltyOfflineExtraData.value.contentBlocks,
                    news = loyaltyOfflineExtraData.value.news
                )

                // Validity is true only if both stored parts are valid, so one stale part marks
                // the whole response as not valid.
                return ServiceResult.LocalResponse(
                    localResponse,
                    loyaltyMemberOfflineData.valid && loyaltyOfflineExtraData.valid
                )
            }
        }

        // Load fresh Dashboard data
        AppLog.setTag("DASHBOARD_INTERACTOR").log("Dashboard SERVICE")
        onServiceCall?.invoke()

        val result = performServiceCall(allowLogout = true) {
            loyaltyApi.getDashboard()
        }.map(ErrorHandler())

        // Persist Dashboard data
        if (result is ServiceResult.Response) {
            with(result.body) {
                // When the response has no loyalty value, this code does not assign the stored
                // loyalty data.
                loyalty?.let { persistentDataSource.loyaltyData = it }

                // When the response has no news, the news stored earlier is carried over so that
                // it is not erased.
                val data = DashboardExtraOfflineData(
                    contentBlocks = contentBlocks,
                    news = news ?: persistentDataSource.dashboardExtraData?.news
                )
                persistentDataSource.dashboardExtraData = data
            }
        }

        return result
    }
}
