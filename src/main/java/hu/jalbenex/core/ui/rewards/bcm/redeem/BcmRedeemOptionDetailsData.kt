package hu.jalbenex.core.ui.rewards.bcm.redeem

import java.io.Serializable

/** The sticker redeem option that the option details screen shows. */
data class BcmRedeemOptionDetailsData(val bcmRedeemOptionId: String) : Serializable
