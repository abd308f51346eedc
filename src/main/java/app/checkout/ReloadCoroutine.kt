/*
 * Suspending wrapper returning the repository's loadRateMyShoppingMetadata() result unchanged.
 */
package app.checkout

class ReloadCoroutine(private val owner: PerformanceTestRepositories) {
    suspend operator fun invoke() = owner.rateMyShoppingMetadataRepository.loadRateMyShoppingMetadata()
}
