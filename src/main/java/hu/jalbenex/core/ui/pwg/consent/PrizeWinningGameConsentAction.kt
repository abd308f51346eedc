package hu.jalbenex.core.ui.pwg.consent

import hu.jalbenex.core.domain.model.dashboard.PrizeWinningGameData
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The consent button's work: gives the member's consent to the game. */
class PrizeWinningGameConsentAction(
    private val data: PrizeWinningGameData,
    private val viewModel: PrizeWinningGameConsentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.giveConsent(data)
}
