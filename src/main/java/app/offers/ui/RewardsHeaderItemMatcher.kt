/*
 * Accepts only SeparatorItem instances; list and position are ignored.
 */
package app.offers.ui

object RewardsHeaderItemMatcher : Function3<Any, List<Any>, Int, Boolean> {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is SeparatorItem
    }
}
