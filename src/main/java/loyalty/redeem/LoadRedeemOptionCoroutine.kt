/*
 * Finds one sticker redeem option by id in the member data on the IO dispatcher, then publishes it
 * to the presenter as LoadedViewState or resets to IdleState with OptionLoadFailedEvent.
 */
package loyalty.redeem

import app.api.mapping.ServiceResult
import app.viewmodel.IoDispatcher
import hu.jalbenex.core.domain.model.RedeemOptionDetails
import kotlinx.coroutines.withContext

class LoadRedeemOptionCoroutine(
    private val presenter: BcmRedeemOptionDetailsPresenter,
    private val optionId: String
) {
    suspend operator fun invoke() {
        // refreshData = false asks for the member without forcing a refresh.
        val result = withContext(IoDispatcher) {
            presenter.bcmRedeemOptionDetailsPresenter.loyaltyInteractor
                .getMember(refreshData = false)
                .map { member ->
                    val sticker = member.sticker ?: return@map null
                    // A member without sticker data, without an options list or without a matching
                    // id maps to null.
                    val options = sticker.redeemOptionsList ?: return@map null
                    // With duplicate ids the first match wins; for options "a","b","b" and
                    // optionId "b" the first "b" is used.
                    val option = options.firstOrNull { it.id == optionId } ?: return@map null
                    RedeemOptionDetails(option, sticker.collectedStickers)
                }
        }

        // Every result other than Response falls into the failure branch.
        when (result) {
            is ServiceResult.Response -> {
                val data = result.body
                presenter.updateState(
                    LoadedViewState(
                        redeemOption = data.stickerRedeemOption,
                        collectedStickers = data.collectedStickers
                    )
                )
            }
            else -> {
                presenter.updateState(IdleState)
                presenter.postQueuedEvent(BcmRedeemOptionDetailsPresenter.OptionLoadFailedEvent)
            }
        }
    }
}
