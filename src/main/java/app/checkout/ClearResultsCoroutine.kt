/*
 * A suspend block that resets the performance test's results to an empty list, so the screen shows
 * none.
 */
package app.checkout

import hu.jalbenex.core.ui.performancetest.PerformanceTestViewModel

/** Forgets the network test's results. */
class ClearResultsCoroutine(private val viewModel: PerformanceTestViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.results.value = emptyList()
    }
}
