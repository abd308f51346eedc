package app.dashboard

/** Told the tapped list row's item and adapter position. */
interface ItemPositionCallback : (Any?, Int) -> Unit
