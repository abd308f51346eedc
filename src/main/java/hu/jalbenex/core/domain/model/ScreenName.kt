package hu.jalbenex.core.domain.model

/** The screens reported to analytics; an enum, so it travels in a Bundle as Serializable. */
enum class ScreenName {
    BCM_REDEEM_DETAILS,
    COUPON_DETAILS,
    INBOX,
    MINIGAME_FORTUNE_WHEEL,
    MINIGAME_SLOT_MACHINE,
    PAP_CHANGE_PIN,
    PAP_CHECK_LOCATION,
    PAP_FUELING_OVERVIEW,
    PAP_PIN_INPUT,
    PAP_SELECT_FUELING_AMOUNT,
    PAP_SELECT_FUELING_OPTIONS,
    SUBSCRIPTION_CHANGE_PIN,
    SUBSCRIPTION_PIN_INPUT,
    SUBSCRIPTION_PURCHASE_CONFIRMATION,
    TIER_OVERVIEW,
}
