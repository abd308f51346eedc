package loyalty.redeem

/**
 * Set only while a sticker redeem request is running.
 */
object RedeemingState : OptionDetailsViewState()
