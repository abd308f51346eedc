package app.dashboard

/** Told the adapter position of a tapped list row. */
interface PositionCallback : (Int) -> Unit
