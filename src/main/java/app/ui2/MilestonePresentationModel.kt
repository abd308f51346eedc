/*
 * Holds one milestone's tier, progress, reached flag and tier secure points.
 */
package app.ui2

import hu.jalbenex.core.domain.model.TierLevel

data class MilestonePresentationModel(
    val progress: Float,
    val tier: TierLevel,
    val isReached: Boolean,
    val tierSecurePoints: Int
)
