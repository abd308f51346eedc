/*
 * Orders items by the tier of MilestonePresentationModel in ascending order, with null tiers
 * first. Any other element type throws ClassCastException.
 */
package app.dashboard

import app.ui2.MilestonePresentationModel

class ItemOrderComparator<T> : Comparator<T> {
    override fun compare(milestone1: T, milestone2: T): Int {
        return compareValues(
            (milestone1 as MilestonePresentationModel).tier,
            (milestone2 as MilestonePresentationModel).tier
        )
    }
}
