/*
 * Supplies the promotions tabs to a ViewPager2: a promo code tab and a partner offers tab, each
 * built by its own factory. The partner offers tab is removed when its feature flag is off.
 */
package app.promotions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth.StringResources
import app.ui.FeatureFlags
import hu.jalbenex.core.data.network.model.customer.Feature
import hu.jalbenex.core.ui.profile.promotions.TabName

open class PromotionsPagerAdapter(
    fragment: Fragment,
    promoCode: String?,
    context: Context?
) : FragmentStateAdapter(fragment) {
    /**
     * A single factory instance is kept so that TabFilter can find the partner offers tab by
     * comparing factories.
     */
    val tabs = PartnerOffersFragmentFactory().let { partnerOffersFactory ->
        arrayListOf(
            TabItem(
                factory = PromoCodeFragmentFactory(promoCode),
                title = StringResources.getString(2132019208, context, false),
                TabName.PROMO_CODE
            ),
            TabItem(
                factory = partnerOffersFactory,
                title = StringResources.getString(2132019058, context, false),
                TabName.PARTNER_OFFERS
            )
        )
            .apply {
                // Removing the tab here, before any page is requested, means getItemCount and
                // positions already reflect the flag.
                if (!FeatureFlags.isEnabled(context, Feature.PARTNER_OFFERS)) {
                    removeIf(TabFilter(partnerOffersFactory))
                }
            }
    }

    override fun getItemCount() = tabs.size
    /**
     * Each call runs the tab's factory to build a new fragment. With the flag off, only position 0
     * exists.
     */
    override fun createFragment(position: Int) = tabs[position].factory()
}
