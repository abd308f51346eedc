/*
 * Kind-dispatched callback. Kind 0 shows a toast on the profile edit fragment, and kind 1 sets up
 * a campaign item from an AdapterDelegateScope. Any other kind forwards a FuelingAmount to a
 * FuelingAmountListener. Target and value are cast per branch, so a mismatched kind throws
 * ClassCastException.
 */
package profile.edit

import android.widget.ImageView
import android.widget.TextView
import app.offers.ui.AgencyCampaignBinder
import app.dashboard.AgencyGameClickLambda
import app.ui.setShadow as applyOutlineProviderWithShadowColor
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.domain.model.pap.selectfuelamount.FuelingAmount
import hu.jalbenex.core.ui.pap.selectfuelamount.FuelingAmountListener
import hu.jalbenex.core.ui.profile.profileedit.ProfileEditFragment

class ProfileEditMultiHandler(private val kind: Int, private val target: Any) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                with (target as ProfileEditFragment) {
                    binding.toast.showWithResources(2132019116, null, null)
                }
            }
            1 -> {
                with (value as AdapterDelegateScope) {
                    // The three views are looked up once per call and handed to the binder
                    // together with the holder.
                    val campaignImage = findViewById<ImageView>(2131362905)
                    val campaignLabel = findViewById<TextView>(2131364018)
                    val description = findViewById<TextView>(2131362560)
                    // Shadow radius of the campaign card comes from the scope's resources
                    itemView.applyOutlineProviderWithShadowColor {
                        // this@with is the adapter scope used as the target for resource lookup,
                        // and this is the outline builder that receives the radius.
                        ProfileEditClickHandler(1, this@with)(this)
                    }
                    // For this branch, target must also implement AgencyGameClickLambda, since it
                    // is cast and passed to the binder as the game click callback.
                    bind(
                        AgencyCampaignBinder(
                            holder = this,
                            campaignImage = campaignImage,
                            campaignLabel = campaignLabel,
                            description = description,
                            onGameSelected = target as AgencyGameClickLambda
                        )
                    )
                }
            }
            else -> {
                with (target as FuelingAmountListener) {
                    onAmountSelected(value as FuelingAmount)
                }
            }
        }
    }
}
