/*
 * Matches adapter items that are AutoLoginItem; list and position are ignored.
 */
package app.offers.ui

object AutoLoginItemMatcher : Function3<Any, List<Any>, Int, Boolean> {
	override fun invoke(item: Any, items: List<Any>, position: Int): Boolean = item is AutoLoginItem
}
