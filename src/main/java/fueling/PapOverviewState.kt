package fueling

/** The states of the fueling overview (hu.jalbenex.core.ui.pap.overview). */
abstract class PapOverviewState

/** The overview as it opens, before its calls answer. */
object PapOverviewStateUpdater : PapOverviewState()

/** One of the overview's calls is running. */
object LoadingState : PapOverviewState()
