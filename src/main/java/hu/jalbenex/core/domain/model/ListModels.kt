package hu.jalbenex.core.domain.model

import android.content.Context
import app.auth.ListItem
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.loyalty.activity.PaymentMethod
import hu.jalbenex.core.data.network.model.payment.PaymentStatus
import java.io.Serializable
import java.util.Date

/** The error row of a list. */
enum class ErrorView(val icon: Int, val title: Int, val subTitle: Int) : ListItem {
    REWARDS_BACKEND(R.drawable.ic_error_placeholder, R.string.error_view_title, R.string.error_view_subtitle)
}

/** The loading placeholder of a list, played as a Lottie animation. */
open class ShimmerLoadingView(val lottieRes: Int, val lottieAnimationRatio: Int) : ListItem

object RewardsChallengesShimmerLoadingView : ShimmerLoadingView(R.raw.shimmer_challenges, R.string.shimmer_challenges_ratio)

data class RewardsChallengesHeader(val completedChallenges: Boolean, val showAllButtonVisible: Boolean) : ListItem

/** The "all benefits" button under the rewards list. */
object RewardsBenefitsButtonModel : ListItem

data class InboxMessage(val id: String, val title: String, val url: String, val read: Boolean, val date: Date?)

data class NewsItem(val description: String?, val imageUrl: String?, val title: String?, val url: String?) : Serializable

data class FuelPriceItem(val fuelIcon: Int, val fuelName: String, val price: String)

data class ServiceItem(val serviceName: String, val serviceIcon: Int) : Serializable {
    fun isFallbackIcon() = serviceIcon == R.drawable.ic_service_fallback
}

data class StationInfoContacts(
    val companyName: String?,
    val address: String?,
    val city: String?,
    val phoneNumber: String?,
    val internationalPhoneNumber: String?,
    val email: String?
)

data class StationInfoWorkingTime(val weekday: String, val saturday: String, val sunday: String)

/** One line of the recent activity list. */
data class UserActivity(
    val transactionId: String,
    val title: String?,
    val date: Date?,
    val points: Int?,
    val amount: Long?,
    val paymentMethod: PaymentMethod,
    val paymentStatus: PaymentStatus
) : Serializable

/** A punchcard campaign and its stamps. */
data class Punchcard(val id: String, val title: String, val stamps: List<Stamp>) : Serializable {
    data class Stamp(val pending: Boolean, val type: StampType) : Serializable

    enum class StampType(val icon: Int) { COLLECTED(R.drawable.ic_stamp_collected), EMPTY(R.drawable.ic_stamp_empty) }
}

/** A tier reward row: icon, title, description and up to two more texts. */
data class TierReward(
    val icon: android.graphics.drawable.Drawable?,
    val title: Int,
    val description: Int,
    val detail: Int,
    val extra1: Int? = null,
    val extra2: Int? = null
)

/** A station map brand, which picks the fuel icons. */
enum class MapBrand { OMV, INA, SLOVNAFT, MOL }

/** A redeem option of a sticker campaign with the stickers the member holds. */
data class RedeemOptionDetails(
    val stickerRedeemOption: hu.jalbenex.core.data.network.model.loyalty.StickerRedeemOption,
    val collectedStickers: Int
)
