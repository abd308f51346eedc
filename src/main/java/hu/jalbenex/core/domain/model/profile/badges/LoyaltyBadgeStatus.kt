/*
 * The possible states of a loyalty badge.
 */
package hu.jalbenex.core.domain.model.profile.badges

/**
 * BadgeItem takes this value over from the response unchanged.
 */
enum class LoyaltyBadgeStatus { ACHIEVED, IN_PROGRESS, LOCKED, UNKNOWN }
