package hu.jalbenex.core.ui.profile.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.promotions.PartnerOffersReady
import app.promotions.UpdatePartnerOffersConsent
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R

/** The partner offers; until the member opts in, a button asks for the consent. */
class PartnerOffersPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.page_partner_offers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screen = requireParentFragment() as PromotionsListFragment
        val presenter = screen.presenter
        val persistence = (requireContext().applicationContext as CoreApplication).component().persistentDataSource
        val offers = view.findViewById<LinearLayout>(R.id.partnerOffersList)
        val optIn = view.findViewById<Button>(R.id.partnerOffersOptIn)
        optIn.setOnClickListener { presenter.launch { UpdatePartnerOffersConsent(presenter).run() } }
        presenter.observe(viewLifecycleOwner, { state ->
            optIn.isVisible = persistence.customer?.isPartnerOffersConsentAccepted != true
            if (state is PartnerOffersReady) {
                offers.removeAllViews()
                state.partnerOffersPagerData?.partnerOffersData?.partnerOffers?.forEach { offer ->
                    offers.addView(TextView(requireContext()).apply { text = offer.title; setPadding(0, 24, 0, 24) })
                }
            }
        }, screen::handleEvent)
    }
}

/** The field for a promo code, filled in with the one the screen was opened with. */
class PromoCodePageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EditText(inflater.context).apply {
            id = R.id.promoCodeField
            setHint(R.string.promo_code_hint)
            setText(requireArguments().getString("promoCode"))
        }

    companion object {
        fun newInstance(promoCode: String?) = PromoCodePageFragment().apply { arguments = bundleOf("promoCode" to promoCode) }
    }
}
