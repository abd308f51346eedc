package hu.jalbenex.core.data.network.model.loyalty

import com.squareup.moshi.JsonClass
import java.io.Serializable

/** A sticker (collect and redeem) campaign card. */
@JsonClass(generateAdapter = true)
data class Sticker(
    val iconUrl: String,
    val brandIconUrl: String,
    val title: String,
    val validityDate: Long,
    val detailsTitle: String,
    val detailsSubTitle: String,
    val collectedStickers: Int,
    val redeemOptionsList: List<StickerRedeemOption>,
    val campaignId: String,
    val stickerRules: String
) : Serializable
