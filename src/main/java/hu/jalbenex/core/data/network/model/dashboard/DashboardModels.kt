/*
 * Shapes the dashboard answer: the member's loyalty data, a tree of named content blocks, and news
 * items.
 */
package hu.jalbenex.core.data.network.model.dashboard

import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.domain.model.dashboard.DashboardBlockName
import com.squareup.moshi.Json
import java.io.Serializable

/** A block of the dashboard with the blocks shown under it. */
data class DashboardBlock(@Json(name = "name") val blockName: DashboardBlockName, val blocks: List<DashboardBlock>?) : Serializable {
    /**
     * A getter with no backing field, so it is derived from blockName on every read and always
     * equals the enum constant's name.
     */
    val name: String get() = blockName.name
}

data class NewsResponseItem(
    val description: String?,
    val imageUrl: String?,
    val title: String?,
    val url: String?
) : Serializable

data class DashboardResponse(
    val loyalty: LoyaltyMemberResponse?,
    val contentBlocks: List<DashboardBlock>?,
    val news: List<NewsResponseItem>?
)
