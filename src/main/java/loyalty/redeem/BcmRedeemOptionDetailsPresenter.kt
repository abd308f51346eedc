/*
 * Drives the redeem option details screen: fetchBcmRedeemOption fills LoadedViewState, and
 * redeemSticker spends stickers on that loaded option, with each step run as a coroutine object
 * that writes state and posts events here.
 */
package loyalty.redeem

import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent as UIEvent

class BcmRedeemOptionDetailsPresenter(
    val persistentDataSource: PersistentDataSource,
    val bcmRedeemOptionDetailsPresenter: LoyaltyInteractorHolder
) : BasePresenter<OptionDetailsViewState>(IdleState) {

    object OptionLoadFailedEvent : UIEvent
    object RedeemSucceededEvent : UIEvent
    object RedeemFailedEvent : UIEvent

    fun fetchBcmRedeemOption(optionId: String) {
        launch { LoadRedeemOptionCoroutine(this@BcmRedeemOptionDetailsPresenter, optionId)() }
    }

    /** Redeems the loaded option of the member's sticker campaign for its required stickers. */
    fun redeemSticker() {
        // Does nothing unless an option has been loaded first.
        val option = (state as? LoadedViewState)?.redeemOption ?: return
        // Returns silently without posting any event when no sticker campaign is stored.
        val campaignId = persistentDataSource.loyaltyData?.sticker?.campaignId ?: return
        launch { RedeemStickerOptionCoroutine(this@BcmRedeemOptionDetailsPresenter, campaignId, option.id, option.requiredStickers)() }
    }
}
