/*
 * Shows a partner offer taken from the navigation arguments and reflects the presenter's states on
 * its buttons. onViewCreated fills the title, description and image once and wires the details
 * toggle and the activate button. render then moves the screen from activating to showing the
 * promo code, and binds the copy and QR buttons to that exact code.
 */
package hu.jalbenex.core.ui.partnerofferdetails

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import calvaro.ActivateOfferClickListener
import calvaro.CalvaRoFragmentArgs
import calvaro.CalvaRoPresenter
import calvaro.DetailActionClickListener
import calvaro.DetailsToggleClickListener
import calvaro.PromoCodeCopyClickListener
import calvaro.PromoCodeReady
import calvaro.QrCodeClickListener
import calvaro.SendingState
import com.bumptech.glide.Glide
import databinding.PartnerOfferDetailBinding
import extensions.appComponent
import fragments.BaseFragment
import hu.jalbenex.core.R

/**
 * A partner offer: its image, title and details, and the button that activates it for its promo
 * code, which can then be copied or shown as a QR code.
 */
class CalvaRoFragment : BaseFragment<PartnerOfferDetailBinding, Any, CalvaRoPresenter>(PartnerOfferDetailBinding::bind) {

    val args by navArgs<CalvaRoFragmentArgs>()

    override val layoutResId = R.layout.fragment_partner_offer_detail

    val viewBinding: PartnerOfferDetailBinding get() = binding

    /**
     * Scoped to this fragment through the app component's view model factory.
     */
    override fun createPresenter(): CalvaRoPresenter =
        ViewModelProvider(this, appComponent().viewModelFactory())[CalvaRoPresenter::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val offer = args.partnerOffer
        binding.title.text = offer.title
        binding.detailLongDescription.text = offer.description
        // Glide ties the request to this fragment's lifecycle and loads the URL into the image
        // view.
        Glide.with(this).load(offer.imageUrl).into(binding.image)
        binding.showDetailsButton.setOnClickListener(DetailsToggleClickListener(this))
        binding.activateButton.setOnClickListener(DetailActionClickListener(this, 0))
    }

    /** The offer's main action: activating it for its promo code. */
    fun onActionClick() = ActivateOfferClickListener(this).onClick(binding.activateButton)

    override fun render(viewState: Any) {
        when (viewState) {
            // The button stays disabled while sending and is enabled again by the last branch.
            SendingState -> binding.activateButton.isEnabled = false
            is PromoCodeReady -> {
                binding.activateButton.isVisible = false
                // Once a code exists, the activate button is replaced by the code and its two
                // actions.
                listOf(binding.promoCode, binding.copyButton, binding.qrCodeButton).forEach { it.isVisible = true }
                binding.promoCode.text = viewState.code
                binding.copyButton.setOnClickListener(PromoCodeCopyClickListener(this, viewState.code))
                binding.qrCodeButton.setOnClickListener(QrCodeClickListener(this, viewState.code))
            }
            is CalvaRoPresenter.SendError -> binding.toast.showWithResources(viewState.stringResId, null, null)
            // Loading changes nothing, so the button keeps whatever state it had.
            CalvaRoPresenter.Loading -> Unit
            else -> binding.activateButton.isEnabled = true
        }
    }
}
