/*
 * Navigation directions from the tier overview to the how-to-earn-points destination. The parent
 * ScreenName travels as the "parentScreen" argument. Equality and hashing use only parentScreen,
 * so two actions built for the same screen compare equal.
 */
package app.tier

import android.os.Bundle
import android.os.Parcelable
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ScreenName
import java.io.Serializable

internal class TierOverviewToZenviZaAction(val parentScreen: ScreenName) :
    androidx.navigation.NavDirections {
    override val actionId: Int get() =
        R.id.action_tier_overview_to_how_to_earn_points

    /**
     * A new Bundle is built on every read. ScreenName is stored as Parcelable when that type
     * implements it, otherwise as Serializable. If it implements neither, reading arguments throws
     * UnsupportedOperationException.
     */
    override val arguments: Bundle get() = Bundle().apply {
        when {
            Parcelable::class.java.isAssignableFrom(ScreenName::class.java) -> putParcelable("parentScreen", parentScreen as Parcelable)
            Serializable::class.java.isAssignableFrom(ScreenName::class.java) -> putSerializable("parentScreen", parentScreen as Serializable)
            else -> throw UnsupportedOperationException(ScreenName::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TierOverviewToZenviZaAction -> false
        else -> parentScreen == other.parentScreen
    }

    override fun hashCode(): Int = parentScreen.hashCode()

    override fun toString(): String = "ActionTierOverviewToZenviZa(parentScreen=$parentScreen)"
}
