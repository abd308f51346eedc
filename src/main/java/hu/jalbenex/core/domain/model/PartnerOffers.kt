/*
 * Partner offer models, nested from single offers up to the data handed to the pager.
 */
package hu.jalbenex.core.domain.model

import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOfferCodeType
import java.io.Serializable
import java.util.Date

/** A partner offer of the member. */
data class PartnerOfferItem(
    val id: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val memberPartnerOfferId: String?,
    val partnerOfferCode: String?,
    val partnerOfferCodeType: PartnerOfferCodeType?,
    val startDate: Date?,
    val endDate: Date?
) : Serializable {
    /**
     * Checked against the clock on each read. An offer with no end date is never expired.
     */
    val isExpired: Boolean get() = endDate?.before(Date()) ?: false
}

/**
 * The member's partner offers as one list.
 */
data class PartnerOffersData(val partnerOffers: List<PartnerOfferItem>) : Serializable

/**
 * Wraps the offer data for the pager.
 */
data class PartnerOffersPagerData(val partnerOffersData: PartnerOffersData) : Serializable
