/*
 * Pairs the current point total with an optional list of milestones.
 */
package app.ui2

data class MilestonesPresentationModel(
    val currentPoint: Int,
    val milestones: List<MilestonePresentationModel>?
)
