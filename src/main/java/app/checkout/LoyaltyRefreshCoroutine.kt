/*
 * Suspending wrapper that returns the loyalty interactor's getActivity() result unchanged.
 */
package app.checkout

class LoyaltyRefreshCoroutine(private val owner: PerformanceTestRepositories) {
    suspend operator fun invoke() = owner.loyaltyInteractor.getActivity()
}
