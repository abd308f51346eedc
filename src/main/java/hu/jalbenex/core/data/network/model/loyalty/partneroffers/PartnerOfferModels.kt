/*
 * Models the partner offer list and the promo-code exchange. PartnerOffersPromoCodeRequest carries
 * an offer's ids, code, dates and code type to redeemPromoCode, which answers with a promo code
 * that may be null.
 */
package hu.jalbenex.core.data.network.model.loyalty.partneroffers

import java.io.Serializable

enum class PartnerOfferCodeRenderType { TEXT, QR, BARCODE, UNKNOWN }

enum class PartnerOfferCodeType { STATIC, GENERATED, UNKNOWN }

enum class PartnerOfferStatus { ACTIVE, REDEEMED, EXPIRED, UNKNOWN }

/**
 * Code type, render type and status fall back to UNKNOWN when absent; only id and title are
 * required.
 */
data class PartnerOfferResponse(
    val id: String,
    val title: String,
    val description: String? = null,
    val imageUrl: String? = null,
    val memberPartnerOfferId: String? = null,
    val partnerOfferCode: String? = null,
    val partnerOfferCodeType: PartnerOfferCodeType = PartnerOfferCodeType.UNKNOWN,
    val partnerOfferCodeRenderType: PartnerOfferCodeRenderType = PartnerOfferCodeRenderType.UNKNOWN,
    val status: PartnerOfferStatus = PartnerOfferStatus.UNKNOWN,
    val startDate: Long? = null,
    val endDate: Long? = null
) : Serializable

data class PartnerOffersResponse(val partnerOffers: List<PartnerOfferResponse> = emptyList()) : Serializable

data class PartnerOffersPromoCodeRequest(
    val partnerOfferId: String,
    val memberPartnerOfferId: String?,
    val offerId: String,
    val code: String?,
    val startDate: Long?,
    val endDate: Long?,
    val codeType: PartnerOfferCodeType?
)

data class PartnerOffersPromoCodeResponse(val promoCode: String?, val codeType: PartnerOfferCodeType? = null)
