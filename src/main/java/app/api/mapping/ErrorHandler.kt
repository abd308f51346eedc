package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.dashboard.DashboardResponse

/** Unwraps the dashboard payload; a missing one becomes NoContent. */
class ErrorHandler : (BaseResponse<DashboardResponse>) -> DashboardResponse? {
    override fun invoke(response: BaseResponse<DashboardResponse>): DashboardResponse? = response.response
}
