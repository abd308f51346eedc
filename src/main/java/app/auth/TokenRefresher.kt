package app.auth

import android.os.Looper
import app.api.mapping.AuthRepository
import app.api.mapping.ServiceResult
import app.persistence.PersistentDataSource
import hu.jalbenex.core.data.network.model.auth.TokenResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLog
import java.net.HttpURLConnection
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Refreshes are serialized on this instance's monitor. lastRefreshTime lives in the companion, so
 * a successful refresh suppresses further ones for 60 s across all instances.
 */
class TokenRefresher(
    private val persistentDataSource: PersistentDataSource,
    private val tokenRefreshStateLiveData: LiveValueHolder,
    private val authorizationInteractor: AuthRepository,
    private val languageManager: LanguageManager
) {

    /**
     * Dedicated scope for token refresh operations.
     * Uses SupervisorJob so that the failure of one refresh operation doesn't cancel the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private fun completeRefresh(
        future: CompletableFuture<RefreshResult>,
        isUnauthorized: Boolean,
    ) {
        if (isUnauthorized) {
            // A 401 or a missing token clears the stored token.
            persistentDataSource.token.write(null, false)
        }
        val result = if (isUnauthorized) TokenRefreshUnauthorized else TokenRefreshFailed
        future.complete(result)
        // Every completion path resets the state to MarketingCloudDefaults, including after
        // ChallengeActionDelegate was published.
        tokenRefreshStateLiveData.setValue(MarketingCloudDefaults)
    }

    companion object {
        /** Delays before each retry attempt (in milliseconds). Total max wait: ~5s. */
        private val RETRY_DELAYS_MS = arrayOf(500L, 1500L, 3000L)

        /**
         * Tracks the timestamp of the last successful token refresh.
         * Used for deduplication: calls within a minute of it are skipped.
         */
        private var lastRefreshTime: Long? = null
    }

    /** Marks the coroutine that performs a refresh. */
    private class RefreshInProgress : AbstractCoroutineContextElement(Key) {
        companion object Key : CoroutineContext.Key<RefreshInProgress>
    }

    /**
     * Refreshes the token, unless it was refreshed successfully within the last minute.
     */
    suspend fun refreshToken(): RefreshResult {
        // The refresh call itself answered EXPIRED_TOKEN: a nested refresh would wait on this one.
        if (coroutineContext[RefreshInProgress] != null) return TokenRefreshFailed
        // Run on a separate thread if called from the main thread.
        return suspendCoroutine { continuation ->
            val refresh: () -> Unit = {
                synchronized(this) {
                    // Example: after a success at t=100000 ms, a call at 159999 ms is skipped and
                    // one at 160000 ms refreshes.
                    if (lastRefreshTime?.let { it > System.currentTimeMillis() - 60000L } == true) {
                        // Token was refreshed successfully a short while ago; skip.
                        AppLog.appLog.tag("SERVICECALLTAG")
                        AppLog.appLog.debug("Token refresh skipped")
                        // A skipped refresh reports PrimarySetting, the same as a success.
                        continuation.resume(PrimarySetting)
                        tokenRefreshStateLiveData.postValue(MarketingCloudDefaults)
                    } else {
                        AppLog.appLog.tag("SERVICECALLTAG")
                        AppLog.appLog.debug("Token refresh started")
                        // Capture the current token at the time the refresh is initiated.
                        val token = persistentDataSource.currentToken()
                        val future = CompletableFuture<RefreshResult>()
                        scope.launch(RefreshInProgress()) {
                            performRefresh(token, future, attempt = 1)
                        }
                        // Blocks until performRefresh completes the future on the main dispatcher.
                        // The lock is held meanwhile, so concurrent callers wait and then usually
                        // hit the 60 s skip.
                        val result = future.join()
                        // Resume the caller with the refresh result.
                        continuation.resume(result)
                        // Only success sets the timestamp, so after a failure the next call tries
                        // again.
                        if (result is PrimarySetting) {
                            lastRefreshTime = System.currentTimeMillis()
                        }
                    }
                }
            }
            // join() must not run on the main thread: it would block the main looper that the
            // Main-dispatched performRefresh needs, so the future would never complete.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Thread { refresh() }.start()
            } else {
                refresh()
            }
        }
    }

    private suspend fun performRefresh(
        token: TokenResponse?,
        future: CompletableFuture<RefreshResult>,
        attempt: Int,
    ) {
        // With no stored token the session is treated as unauthorized without a network call.
        if (token == null) {
            completeRefresh(future, isUnauthorized = true)
            return
        }
        // The same captured token is reused for every retry.
        val request = token.createTokenRefreshRequest(
            languageManager.getLanguageCode(),
            persistentDataSource.authState != null
        )

        // Non-HTTP failures are retried like HTTP errors, with a null code.
        when (val result = authorizationInteractor.refreshToken(request)) {
            is ServiceResult.Response -> {
                AppLog.appLog.tag("SERVICECALLTAG")
                AppLog.appLog.debug("Token refresh success")
                persistentDataSource.token.write(result.body, false)
                future.complete(PrimarySetting)
                tokenRefreshStateLiveData.setValue(MarketingCloudDefaults)
            }
            is ServiceResult.HttpError -> retryRefresh(result.code, attempt, future, token)
            else -> retryRefresh(null, attempt, future, token)
        }
    }

    /**
     * Retries a failed refresh request, or completes with [TokenRefreshUnauthorized] for a 401
     * and with [TokenRefreshFailed] once all retries are used up.
     *
     * Only the first attempt publishes the refreshing state ([ChallengeActionDelegate]).
     */
    private suspend fun retryRefresh(code: Int?, attempt: Int, future: CompletableFuture<RefreshResult>, token: TokenResponse?) {
        // A 401 is final: no retry, and the token is cleared.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            completeRefresh(future, true)
            return
        }

        // Attempts 1–3 wait 500, 1500 and 3000 ms before the next try; a failure on attempt 4
        // finds no delay and completes with TokenRefreshFailed. At most 4 requests and 5000 ms of
        // waiting.
        val delayMs = RETRY_DELAYS_MS.getOrNull(attempt - 1)
        if (delayMs == null) {
            completeRefresh(future, false)
            return
        }

        // Only publish the refreshing state on the first attempt.
        if (attempt == 1) {
            tokenRefreshStateLiveData.setValue(ChallengeActionDelegate)
        }

        delay(delayMs)
        performRefresh(token, future, attempt = attempt + 1)
    }
}
