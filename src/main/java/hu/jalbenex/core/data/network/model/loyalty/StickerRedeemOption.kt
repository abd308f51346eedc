/*
 * Holds one redeem option for its Moshi adapter; hasPrice is true only when both prices are
 * non-null, e.g. originalPrice 1000 with discountedPrice null gives false.
 */
package hu.jalbenex.core.data.network.model.loyalty

import com.squareup.moshi.JsonClass

import loyalty.RedeemOption

@JsonClass(generateAdapter = true)
data class StickerRedeemOption(
    val id: String,
    val title: String,
    val requiredStickers: Int,
    val originalPrice: Long?,
    val discountedPrice: Long?,
    val iconUrl: String,
    val description: String,
    val freeTextTag: String?
) : RedeemOption {

    val hasPrice = originalPrice != null && discountedPrice != null
}
