/*
 * Selects rows whose item is a SharedMarker; other arguments are ignored.
 */
package app.offers.ui

object FilterableMatcher : ((Any?, List<Any>, Int) -> Boolean) {
    override fun invoke(p1: Any?, p2: List<Any>, p3: Int): Boolean = p1 is SharedMarker
}
