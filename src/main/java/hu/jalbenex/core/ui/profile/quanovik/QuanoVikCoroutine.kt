package hu.jalbenex.core.ui.profile.quanovik

import app.api.mapping.ServiceResult
import app.quanovik.LoadingState
import app.quanovik.QuanoVikState
import app.quanovik.loyaltyCardRequestCoroutine
import hu.jalbenex.core.util.analytics.event.PlasticCardLinkedEvent
import java.net.HttpURLConnection
import kotlin.coroutines.Continuation

/**
 * Links the plastic card [cardNumber] to the member: the presenter shows the loading state, then
 * the card linked (logged with the [mode] it was entered in), refused (400) or failed. The last
 * argument is the completion slot of the coroutine's compiled form; a new run has none.
 */
internal class QuanoVikCoroutine(
    private val cardNumber: String,
    private val presenter: QuanoVikViewModel,
    private val mode: PlasticCardLinkedEvent.Mode,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        presenter.updateState(LoadingState(presenter.state))
        val result = loyaltyCardRequestCoroutine(presenter.customerInteractorHolder, cardNumber)
        presenter.updateState(
            when {
                result is ServiceResult.Response -> QuanoVikState.Linked.also {
                    presenter.analyticsManager.logEvent(PlasticCardLinkedEvent(mode))
                }
                result is ServiceResult.HttpError && result.code == HttpURLConnection.HTTP_BAD_REQUEST -> QuanoVikState.Invalid
                else -> QuanoVikState.Failed
            }
        )
    }
}
