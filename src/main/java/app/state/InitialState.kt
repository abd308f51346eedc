package app.state

/** A start state that DashboardStartupAction kind 1 makes for the application; [value] is what it starts from. */
data class InitialState(val value: Int)
