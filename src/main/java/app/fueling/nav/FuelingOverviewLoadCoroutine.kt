/*
 * Suspends to fetch the billing address list through the owner's payment interactor.
 */
package app.fueling.nav

class FuelingOverviewLoadCoroutine(
    private val owner: PapOverviewRepository
) {
    suspend operator fun invoke() = owner.paymentInteractor.getBillingAddressList()
}
