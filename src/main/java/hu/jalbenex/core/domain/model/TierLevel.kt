/*
 * Loyalty tiers, each with its name, colour, text colour resources and an analytics name. There
 * are helpers that resolve the name and return an icon tinted in the tier colour.
 */
package hu.jalbenex.core.domain.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import hu.jalbenex.core.R

/** The loyalty tiers, lowest first; the order is compared. */
enum class TierLevel(val nameRes: Int, val color: Int, val textColor: Int, val analyticsName: String) {
    /**
     * Declaration order sets ordinal. The tierometer multiplies the ordinal by 1000 to get the
     * points needed, and uses the same order to decide isReached, so reordering changes both.
     */
    Tier_Level_1(R.string.tier_level_1, R.color.tier_level_1, R.color.tier_text_dark, "tier_1"),
    Tier_Level_2(R.string.tier_level_2, R.color.tier_level_2, R.color.tier_text_dark, "tier_2"),
    Tier_Level_3(R.string.tier_level_3, R.color.tier_level_3, R.color.tier_text_light, "tier_3"),
    Tier_Level_4(R.string.tier_level_4, R.color.tier_level_4, R.color.tier_text_light, "tier_4");

    /**
     * Resolved on each call, so it follows the context's current locale.
     */
    fun getName(context: Context): String = context.getString(nameRes)

    /** The drawable tinted in this tier's colour. */
    fun getColoredIcon(context: Context, drawableRes: Int): Drawable? =
        ContextCompat.getDrawable(context, drawableRes)?.mutate()?.also {
            // mutate() comes first so the tint stays on this drawable and does not change the
            // state it shares with other drawables of the same resource.
            DrawableCompat.setTint(it, ContextCompat.getColor(context, color))
        }
}
