/*
 * Holds a fueling API fetch for one fixed key as a suspend callable.
 */
package app.api.mapping

class FetchByKeyLambda(
    private val repository: FuelingInteractor,
    private val key: String
) {
    suspend operator fun invoke() = repository.fuelingApi.fetchByKey(key)
}
