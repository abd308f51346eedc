/*
 * Times seven backend calls one after another in viewModelScope and appends each finished call to
 * results, so observers see the list grow one row at a time. A failing call still gets a row.
 * Calling runTests again appends a second round after the first.
 */
package hu.jalbenex.core.ui.performancetest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.mapping.ServiceResult
import app.checkout.LoyaltyLoadCoroutine
import app.checkout.LoyaltyRefreshCoroutine
import app.checkout.MileTorCoroutine
import app.checkout.PerformanceTestRepositories
import app.checkout.ProfileLoadCoroutine
import app.checkout.ReloadCoroutine
import app.checkout.SettingsToggleCoroutine
import app.checkout.WalletLoadCoroutine
import kotlinx.coroutines.launch

/** Runs the app's main backend calls one after another and keeps each one's time and outcome. */
class PerformanceTestViewModel(private val repositories: PerformanceTestRepositories) : ViewModel() {

    /** One finished call: its name, how long it took and how it ended. */
    data class Result(val name: String, val millis: Long, val outcome: String)

    val results = MutableLiveData<List<Result>>(emptyList())

    fun runTests() = viewModelScope.launch {
        /**
         * Typed as suspend functions returning Any?, so calls with different result types fit one
         * list; the names are only labels.
         */
        val calls = listOf<Pair<String, suspend () -> Any?>>(
            "dashboard" to ProfileLoadCoroutine(repositories)::invoke,
            "partner offers" to LoyaltyLoadCoroutine(repositories)::invoke,
            "loyalty activity" to LoyaltyRefreshCoroutine(repositories)::invoke,
            "stations" to MileTorCoroutine(repositories)::invoke,
            "station metadata" to WalletLoadCoroutine(repositories)::invoke,
            "customer" to SettingsToggleCoroutine(repositories)::invoke,
            "rate my shopping" to ReloadCoroutine(repositories)::invoke,
        )
        for ((name, call) in calls) {
            val start = System.nanoTime()
            // getOrElse returns the thrown exception itself, so one when handles results and
            // exceptions alike. Any other value, null included, counts as OK.
            val outcome = when (val result = runCatching { call() }.getOrElse { it }) {
                is ServiceResult.Response<*> -> "OK"
                is ServiceResult.HttpError -> "HTTP ${result.code}"
                is ServiceResult.Failure -> result.toString()
                is Throwable -> result.javaClass.simpleName
                else -> "OK"
            }
            // Nanoseconds become whole milliseconds, so 2_700_000 ns gives 2. A new list is set
            // each time, so observers see every added row.
            results.value = results.value.orEmpty() + Result(name, (System.nanoTime() - start) / 1_000_000, outcome)
        }
    }
}
