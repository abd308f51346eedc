package hu.jalbenex.core.data.network.model.loyalty

import com.squareup.moshi.JsonClass

/** Redeems a number of collected stickers for one redeem option (the coupon). */
@JsonClass(generateAdapter = true)
data class StickerRedeemRequest(val campaignId: String, val couponId: String, val numberOfStickers: Int)
