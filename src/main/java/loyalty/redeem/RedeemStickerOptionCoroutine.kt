/*
 * Spends stickers on a redeem option: it shows RedeemingState, sends a StickerRedeemRequest on the
 * IO dispatcher, and on any outcome returns the presenter to IdleState with a success or failure
 * event.
 */
package loyalty.redeem

import app.api.mapping.ServiceResult
import app.api.mapping.StickerRedeemLambda
import hu.jalbenex.core.data.network.model.loyalty.StickerRedeemRequest
import app.viewmodel.IoDispatcher
import kotlinx.coroutines.withContext

class RedeemStickerOptionCoroutine(
    private val presenter: BcmRedeemOptionDetailsPresenter,
    private val stickerId: String,
    private val redeemOptionId: String,
    private val count: Int
) {
    suspend operator fun invoke() {
        // Set before the request so the screen reflects the redeem in progress until a result
        // arrives.
        presenter.updateState(RedeemingState)
        val interactor = presenter.bcmRedeemOptionDetailsPresenter.loyaltyInteractor
        // The presenter passes the stored campaign id as stickerId and the option's required
        // sticker count as count.
        val request = StickerRedeemRequest(
            campaignId = stickerId,
            couponId = redeemOptionId,
            numberOfStickers = count
        )
        val result = withContext(IoDispatcher) {
            interactor.performRequest(useCache = true, StickerRedeemLambda(presenter.bcmRedeemOptionDetailsPresenter.loyaltyRepository, request))
        }

        when (result) {
            is ServiceResult.Response -> {
                // On success the loyalty offline data key is added to the invalid keys before the
                // success event is posted.
                presenter.persistentDataSource.addInvalidKey("KEY_LOYALTY_OFFLINE_DATA_v4")
                presenter.updateState(IdleState)
                presenter.postQueuedEvent(BcmRedeemOptionDetailsPresenter.RedeemSucceededEvent)
            }
            else -> {
                // Any non-Response result leaves loyalty data untouched and only reports failure.
                presenter.updateState(IdleState)
                presenter.postQueuedEvent(BcmRedeemOptionDetailsPresenter.RedeemFailedEvent)
            }
        }
    }
}
