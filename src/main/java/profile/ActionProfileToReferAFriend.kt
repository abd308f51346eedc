/*
 * Navigation directions carrying a referral code, which each read of arguments puts under the key
 * referralCode in a new Bundle.
 */
package profile

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionProfileToReferAFriend(val referralCode : String) : NavDirections {

    override val actionId: Int = 2131362008

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("referralCode", this.referralCode)
            return result
        }
}
