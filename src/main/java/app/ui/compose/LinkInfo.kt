/*
 * Pairs a URL with start and end positions, stored without checks.
 */
package app.ui.compose

data class LinkInfo(val url: String, val start: Int, val end: Int)
