/*
 * Rows of the profile menu. ProfileBlockName lists the block names, and each row is a subclass of
 * BaseProfileBlockData that holds its menu view id, title and subtitle resources, arrow flag and
 * icon. Rows without data are objects, so one instance is shared everywhere. Rows that carry
 * member data are classes, made each time with the current values. None of the rows here passes an
 * icon or a subtitle, so all of them use the defaults.
 */
package hu.jalbenex.core.domain.model.profile

import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.customer.CommunicationChannel
import hu.jalbenex.core.domain.model.ProfileData

/** The blocks the backend may put into the profile menu; HEADER and SIGN_OUT are always added. */
enum class ProfileBlockName {
    /**
     * ThemeSettings has no entry here, and UNKNOWN has no row type.
     */
    HEADER, RECENT_ACTIVITY, BADGES, MORE_ABOUT_ME, INVITE_FRIENDS, QUANOVIK, PAYMENT_AND_BILLING, CHANGE_PIN_CODE,
    BIOMETRICS, CHANGE_PASSWORD, COMMUNICATION_CHANNEL, NOTIFICATION_SETTINGS, CONSENTS, LANGUAGE_SELECTOR, PROMO_CODE,
    MY_SUBSCRIPTIONS, FAQ, CONTACT_AND_SUPPORT, SIGN_OUT, UNKNOWN
}

/** One row of the profile menu. */
abstract class BaseProfileBlockData(
    val menuId: Int,
    val title: Int?,
    val subTitle: Int? = null,
    val withArrow: Boolean = true,
    val icon: Int = R.drawable.ic_profile_row
)

/**
 * Has no title resource and no arrow. It carries the whole ProfileData for the row to draw from.
 */
class Header(val profileData: ProfileData) : BaseProfileBlockData(R.id.profile_header, null, withArrow = false)
/**
 * Each data-less row is a singleton, so comparing rows means identity.
 */
object RecentActivity : BaseProfileBlockData(R.id.profile_recent_activity, R.string.profile_recent_activity)
object Badges : BaseProfileBlockData(R.id.profile_badges, R.string.profile_badges)
object MoreAboutMe : BaseProfileBlockData(R.id.profile_more_about_me, R.string.profile_more_about_me)
/**
 * Holds the member's referral code for the row.
 */
class InviteFriends(val referralCode: String) : BaseProfileBlockData(R.id.profile_invite_friends, R.string.profile_invite_friends)
/**
 * Holds whether a plastic loyalty card is linked.
 */
class QuanoVik(val plasticLoyaltyCardLinked: Boolean) : BaseProfileBlockData(R.id.profile_loyalty_card, R.string.profile_loyalty_card)
object PaymentAndBilling : BaseProfileBlockData(R.id.profile_payment_and_billing, R.string.profile_payment_and_billing)
/**
 * Holds whether the PIN is blocked; the title stays the same either way.
 */
class ChangePinCode(val isBlocked: Boolean) : BaseProfileBlockData(R.id.profile_change_pin, R.string.profile_change_pin)
/**
 * Has no arrow, unlike most rows, and carries the current biometrics flag.
 */
class Biometrics(val isBiometricsEnabled: Boolean) :
    BaseProfileBlockData(R.id.profile_biometrics, R.string.profile_biometrics, withArrow = false)
object ChangePassword : BaseProfileBlockData(R.id.profile_change_password, R.string.profile_change_password)
class CommunicationChannelBlock(val profileData: ProfileData) :
    BaseProfileBlockData(R.id.profile_communication_channel, R.string.profile_communication_channel, withArrow = false) {
    // Falls back to Email when the profile has no preferred channel, so the value is never null.
    val preferredCommunicationChannel get() = profileData.preferredCommunicationChannel ?: CommunicationChannel.Email
}
/** The day/night theme row. */
object ThemeSettings : BaseProfileBlockData(R.id.profile_theme, null, withArrow = false)
/** The sign-out button at the end of the menu. */
object SignOut : BaseProfileBlockData(R.id.profile_sign_out, null, withArrow = false)
/**
 * From here on, data-less rows with a title use the default subtitle, arrow and icon.
 */
object NotificationSettings : BaseProfileBlockData(R.id.profile_notification_settings, R.string.profile_notification_settings)
object Consents : BaseProfileBlockData(R.id.profile_consents, R.string.profile_consents)
object LanguageSelector : BaseProfileBlockData(R.id.profile_language, R.string.profile_language)
object PromoCode : BaseProfileBlockData(R.id.profile_promo_code, R.string.profile_promo_code)
object MySubscriptions : BaseProfileBlockData(R.id.profile_my_subscriptions, R.string.profile_my_subscriptions)
object Faq : BaseProfileBlockData(R.id.profile_faq, R.string.profile_faq)
object ContactAndSupport : BaseProfileBlockData(R.id.profile_contact_and_support, R.string.profile_contact_and_support)
