/*
 * Suspending wrapper returning the customer interactor's getCustomer(true) result unchanged.
 */
package app.checkout

class SettingsToggleCoroutine(private val owner: PerformanceTestRepositories) {
    suspend operator fun invoke() = owner.customerInteractor.getCustomer(true)
}
