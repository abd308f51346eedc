/*
 * Builds an engage request from a minigame's member, campaign and member-promotion ids, always
 * with type MINIGAME. It sends the request through the presenter's loyalty interactor and returns
 * the ServiceResult unchanged. Both callers in this package run it inside withContext on
 * IoDispatcher.
 */
package app.minigame.wiring

import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.Minigame
import hu.jalbenex.core.data.network.model.loyalty.minigame.EngageMinigameRequest
import hu.jalbenex.core.data.network.model.loyalty.minigame.MinigameType
import kotlinx.coroutines.CoroutineScope

class EngageMinigameAction(
    private val presenter: MinigamePresenter,
    private val minigame: Minigame,
) : suspend (CoroutineScope) -> ServiceResult<Any> {
    override suspend fun invoke(scope: CoroutineScope): ServiceResult<Any> {
        val loyaltyInteractor = presenter.loyaltyInteractor
        // The arguments are positional, so their order must follow the request's constructor.
        val request = EngageMinigameRequest(
            MinigameType.MINIGAME,
            minigame.loyaltyProgramMemberId,
            minigame.campaignId,
            minigame.loyaltyProgramMemberPromotionId
        )
        return loyaltyInteractor.engageMinigame(request)
    }
}
