package app.promotions

import androidx.fragment.app.Fragment
import app.rewards2.toPartnerOffers
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOffersResponse
import hu.jalbenex.core.domain.model.PartnerOffersData
import hu.jalbenex.core.domain.model.PartnerOffersPagerData
import hu.jalbenex.core.ui.profile.promotions.PartnerOffersPageFragment
import hu.jalbenex.core.ui.profile.promotions.PromoCodePageFragment
import hu.jalbenex.core.ui.profile.promotions.TabName

/** The state of the promotions screen. */
abstract class PromotionsViewState

/** Nothing loaded yet. */
object PromotionsInitialState : PromotionsViewState()

/** The offers are loading; the ones loaded before stay shown. */
data class ShowLoadingEvent(val partnerOffersPagerData: PartnerOffersPagerData?) : PromotionsViewState()

/** The partner-offers consent is being saved; the offers stay shown. */
data class ShowConsentUpdatingEvent(val partnerOffersPagerData: PartnerOffersPagerData?) : PromotionsViewState()

/** A load goes to the service: the screen shows that it is loading. */
class RefreshCallback(private val presenter: PromotionsListPresenter) : () -> Unit {
    override fun invoke() = presenter.updateState(ShowLoadingEvent(presenter.partnerOffers))
}

/** The service's partner offers as the screen's data. */
class PartnerOffersMapper : (PartnerOffersResponse) -> PartnerOffersData {
    override fun invoke(response: PartnerOffersResponse) = PartnerOffersData(response.toPartnerOffers().partnerOffers.orEmpty())
}

/** One page of the promotions pager. */
data class TabItem(val factory: () -> Fragment, val title: String, val tabName: TabName)

class PromoCodeFragmentFactory(private val promoCode: String?) : () -> Fragment {
    override fun invoke(): Fragment = PromoCodePageFragment.newInstance(promoCode)
}

class PartnerOffersFragmentFactory : () -> Fragment {
    override fun invoke(): Fragment = PartnerOffersPageFragment()
}

/** Selects the tab at [position], when there is one. */
internal fun com.google.android.material.tabs.TabLayout.select(position: Int?) {
    position?.let { getTabAt(it) }?.takeIf { !it.isSelected }?.select()
}
