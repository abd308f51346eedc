package loyalty.redeem

import hu.jalbenex.core.data.network.model.loyalty.StickerRedeemOption

/** The sticker redeem option screen's states: [IdleState], [RedeemingState] and [LoadedViewState]. */
sealed class OptionDetailsViewState

/** The option, with the stickers the member has collected. */
data class LoadedViewState(val redeemOption: StickerRedeemOption, val collectedStickers: Int) : OptionDetailsViewState()
