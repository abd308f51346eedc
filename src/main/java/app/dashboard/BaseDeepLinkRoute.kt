package app.dashboard

/** A state of the dashboard screen. */
open class BaseDeepLinkRoute

/** The dashboard is loading its content. */
object DashboardLoadingState : BaseDeepLinkRoute()

/** The dashboard is refreshing content it already shows. */
object DashboardRefreshingState : BaseDeepLinkRoute()
