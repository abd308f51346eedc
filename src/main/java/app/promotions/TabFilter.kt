/*
 * Predicate that matches a tab whose factory equals the given partner offers factory.
 */
package app.promotions

class TabFilter(private val tabFactory: PartnerOffersFragmentFactory) : (TabItem) -> Boolean {
    override fun invoke(it: TabItem): Boolean {
        return it.factory == tabFactory
    }
}
