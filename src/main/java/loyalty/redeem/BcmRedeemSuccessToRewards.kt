/*
 * Navigation action to the rewards screen that carries an optional RewardsData argument.
 */
package loyalty.redeem

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.ui.rewards.RewardsData
import java.io.Serializable

data class BcmRedeemSuccessToRewards(
    val rewardsData: RewardsData? = null
) : NavDirections {
    override val actionId = R.id.actionBcmRedeemSuccessToRewards
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type check decides between putParcelable and putSerializable; a null rewardsData
            // is stored under the key as null.
            if (Parcelable::class.java.isAssignableFrom(RewardsData::class.java)) {
                result.putParcelable("rewardsData", this.rewardsData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RewardsData::class.java)) {
                result.putSerializable("rewardsData", this.rewardsData as Serializable?)
            }
            return result
        }
}
