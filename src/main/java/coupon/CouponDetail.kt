package coupon

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import app.theme.AppTheme
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.CouponItem

/** What the coupon detail screen shows. */
sealed class CouponDetailViewState {
    object Loading : CouponDetailViewState()
}

/** The coupon asked for, or null when the member no longer holds it. */
data class CouponDetailContentState(val coupon: CouponItem?) : CouponDetailViewState()

/**
 * The coupon detail screen's arguments. The rewards rows and the dashboard pass "couponId", the
 * loyalty card passes "rewardId" with "tierReward"; [origin] says whether it is a tier reward.
 */
data class CouponDetailFragmentArgs(val couponId: String, val origin: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CouponDetailFragmentArgs(
            bundle.getString("couponId") ?: bundle.getString("rewardId").orEmpty(),
            bundle.getBoolean("tierReward"),
        )
    }
}

/** From a coupon to the screen that restores the stickers of its [code]. */
data class RestoreStickersDirections(val code: String) : NavDirections {
    override val actionId: Int get() = R.id.actionCouponDetailToRestoreStickers
    override val arguments: Bundle get() = Bundle().apply { putString("code", code) }
}

/** Tells that more of the coupon lies below the visible part. */
@Composable
fun CouponScrollHint() {
    Box(Modifier.fillMaxSize().padding(bottom = 8.dp), contentAlignment = Alignment.BottomCenter) {
        Text("⌄", color = AppTheme.colors.textSecondary, style = AppTheme.typography.title)
    }
}
