/*
 * Suspending wrapper returning the station repository's getStationMetadata(true) result unchanged.
 */
package app.checkout

class WalletLoadCoroutine(private val owner: PerformanceTestRepositories) {
    suspend operator fun invoke() = owner.stationRepository.getStationMetadata(true)
}
