/*
 * Two pages of the promotions pager, each hosted by a PromotionsListFragment that it casts its
 * parent to. The partner offers page shares the parent's presenter: it redraws its list on each
 * ready state and hands events to the parent's handleEvent. The promo code page calls the loyalty
 * repository directly and reports through the parent's toast. Both pages reach the application
 * component by casting the application context to CoreApplication.
 */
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
import androidx.lifecycle.lifecycleScope
import app.api.mapping.ExternalPromoCodeLambda
import app.api.mapping.ServiceResult
import app.promotions.PartnerOffersReady
import app.promotions.UpdatePartnerOffersConsent
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.loyalty.ExternalPromoCodeRequest
import kotlinx.coroutines.launch

/** The partner offers; until the member opts in, a button asks for the consent. */
class PartnerOffersPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.page_partner_offers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws unless the parent is a PromotionsListFragment. The parent owns the presenter, so
        // this page and the parent observe the same instance.
        val screen = requireParentFragment() as PromotionsListFragment
        val presenter = screen.presenter
        val persistence = (requireContext().applicationContext as CoreApplication).component().persistentDataSource
        val offers = view.findViewById<LinearLayout>(R.id.partnerOffersList)
        val optIn = view.findViewById<Button>(R.id.partnerOffersOptIn)
        // Launched in the presenter's scope rather than the view's, so the consent update is not
        // tied to this page's view.
        optIn.setOnClickListener { presenter.launch { UpdatePartnerOffersConsent(presenter).run() } }
        // The opt-in button's visibility comes from the stored customer, not from the state, and
        // is recomputed on every state.
        presenter.observe(viewLifecycleOwner, { state ->
            optIn.isVisible = persistence.customer?.isPartnerOffersConsentAccepted != true
            if (state is PartnerOffersReady) {
                // The list is emptied first, so a repeated ready state replaces the rows instead
                // of adding to them. States other than PartnerOffersReady leave the list as it is.
                // A null anywhere in the offers chain leaves the list empty.
                offers.removeAllViews()
                state.partnerOffersPagerData?.partnerOffersData?.partnerOffers?.forEach { offer ->
                    offers.addView(TextView(requireContext()).apply { text = offer.title; setPadding(0, 24, 0, 24) })
                }
            }
        }, screen::handleEvent)
    }
}

/** The field for a promo code, filled in with the one the screen was opened with, and the button that redeems it. */
class PromoCodePageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.page_promo_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val field = view.findViewById<EditText>(R.id.promoCodeField)
        // Reads the same key that newInstance writes; a null code leaves the field empty.
        field.setText(requireArguments().getString("promoCode"))
        // Uses the parent's binding, which the parent assigns before it sets the pager adapter
        // that creates this page.
        val toast = (requireParentFragment() as PromotionsListFragment).binding.toast
        val repository = (requireContext().applicationContext as CoreApplication).component().newLoyaltyRepository()
        view.findViewById<Button>(R.id.promoCodeRedeem).setOnClickListener {
            // Surrounding spaces are dropped, so " AB12 " is sent as "AB12".
            val request = ExternalPromoCodeRequest(field.text.toString().trim())
            // The view's scope cancels the call if the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                @Suppress("UNCHECKED_CAST")
                val result = repository.performServiceCall(true) { ExternalPromoCodeLambda(repository, request)() as retrofit2.Response<Any?> }
                toast.showWithResources(promoCodeMessage(result), null, null)
                // The field is cleared only on success, so a code that failed stays there for the
                // member to correct.
                if (result is ServiceResult.Response) field.text = null
            }
        }
    }

    /** The message for the redeem's [result]: redeemed, a code already used, a code the backend doesn't know, or any other failure. */
    private fun promoCodeMessage(result: ServiceResult<Any?>): Int = when {
        result is ServiceResult.Response -> R.string.promo_code_redeemed
        // The order of these branches matters. Past this branch the result is smart-cast to
        // HttpError, which lets the next line read its errors. An HttpError with null errors, or
        // without PROMO_CODE_USED, falls through to unknown.
        result !is ServiceResult.HttpError -> R.string.toast_error_unknown
        result.errors?.any { it.errorCode == "PROMO_CODE_USED" } == true -> R.string.promo_code_used
        else -> R.string.promo_code_unknown
    }

    companion object {
        /**
         * Stores the code under the key that onViewCreated reads back.
         */
        fun newInstance(promoCode: String?) = PromoCodePageFragment().apply { arguments = bundleOf("promoCode" to promoCode) }
    }
}
