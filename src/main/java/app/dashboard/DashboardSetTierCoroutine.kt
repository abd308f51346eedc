/*
 * Suspendable call that fetches the pump list for id and value from the owner's fuelingInteractor.
 */
package app.dashboard

class DashboardSetTierCoroutine(
    private val owner: DashboardBlockFlattener,
    private val id: String,
    private val value: Int
) {

    suspend operator fun invoke() =
        owner.fuelingInteractor.fetchPumpList(id, value)
}
