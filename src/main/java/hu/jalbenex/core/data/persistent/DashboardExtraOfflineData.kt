package hu.jalbenex.core.data.persistent

import hu.jalbenex.core.data.network.model.dashboard.DashboardBlock
import hu.jalbenex.core.data.network.model.dashboard.NewsResponseItem

/** The parts of the dashboard answer kept besides the loyalty member, for offline start. */
data class DashboardExtraOfflineData(val contentBlocks: List<DashboardBlock>?, val news: List<NewsResponseItem>?)
