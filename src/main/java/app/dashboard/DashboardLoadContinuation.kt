/*
 * Holds the suspended state of DashboardViewModel.loadDashboard. On resume it stores the result,
 * marks label and calls loadDashboard again with itself. The suppression allows extending the
 * standard library's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dashboard

import hu.jalbenex.core.ui.dashboard.DashboardViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of DashboardViewModel.loadDashboard; keeps its locals across suspension.
class DashboardLoadContinuation
	(
	private val owner: DashboardViewModel,
	continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
	var previousState: BaseDeepLinkRoute? = null
	var dashboardViewModel: DashboardViewModel? = null
	var result: Any? = null
	var label = 0
	override fun invokeSuspend(it: Result<Any?>): Any? {
		this.result = it
		// Sets label's sign bit before re-entry; the lower bits keep the step already reached.
		this.label = this.label or Int.MIN_VALUE
		return DashboardViewModel.loadDashboard(owner, null, this)
	}
}
