package app.offers.ui

/** The item that closes the dashboard's subscription list. */
object SharedMarker
