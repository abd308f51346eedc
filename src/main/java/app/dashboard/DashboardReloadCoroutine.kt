/*
 * Suspendable call that fetches the ongoing transaction from the owner's fuelingInteractor.
 */
package app.dashboard

class DashboardReloadCoroutine(private val owner: DashboardBlockFlattener) {

    suspend operator fun invoke() =
        owner.fuelingInteractor.fetchOngoingTransaction()
}
