package app.badges

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Fetches the member's badges again and hands the answer to [viewModel]. */
class BadgesReloadCoroutine(private val viewModel: BadgesViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.badges.value = viewModel.loyaltyInteractor.getBadges()
    }
}
