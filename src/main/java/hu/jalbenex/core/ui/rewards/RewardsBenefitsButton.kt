package hu.jalbenex.core.ui.rewards

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import hu.jalbenex.core.domain.model.TierLevel

/** The button to the tier benefits, in the colours of the member's tier. */
class RewardsBenefitsButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    fun setCurrentTier(tier: TierLevel) {
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, tier.color))
        setTextColor(ContextCompat.getColor(context, tier.textColor))
    }
}
