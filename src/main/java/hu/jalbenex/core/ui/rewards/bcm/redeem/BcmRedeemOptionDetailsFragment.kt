/*
 * Shows one sticker redeem option and lets the user redeem it, driven by a presenter's view states
 * and one-off events. When the presenter reports IdleState, render asks it to load the option
 * whose id comes from the navigation arguments. LoadedViewState fills the views and decides
 * whether redeeming is allowed. The redeem button hands off to the presenter, and RedeemingState
 * shows a full-screen loader meanwhile. The success event opens a confirmation dialog, and either
 * failure event shows an error toast.
 */
package hu.jalbenex.core.ui.rewards.bcm.redeem

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import hu.jalbenex.core.CoreApplication
import base.BaseFragment
import com.bumptech.glide.Glide
import app.ui.strikeThrough as addStrikeThrough
import extensions.animateHideTabBar
import app.auth.getFormattedString
import extensions.setToolbarVisible
import extensions.trackScreen
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.loyalty.StickerRedeemOption
import hu.jalbenex.core.databinding.FragmentBcmRedeemOptionDetailsBinding
import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.core.util.PaymentUtils
import navigation.DialogNavigator
import loyalty.redeem.BcmRedeemOptionDetailsFragmentArgs
import loyalty.redeem.BcmRedeemOptionDetailsPresenter
import loyalty.redeem.IdleState
import loyalty.redeem.LoadedViewState
import loyalty.redeem.OptionDetailsViewState
import loyalty.redeem.RedeemingState
import app.viewmodel.BasePresenter
import viewmodel.ViewModelInjector as PresenterFactory
import app.viewmodel.UiEvent
import clicks.setOnClick as setClickListener

class BcmRedeemOptionDetailsFragment :
    BaseFragment<FragmentBcmRedeemOptionDetailsBinding, OptionDetailsViewState>(
        FragmentBcmRedeemOptionDetailsBinding::bind,
    ) {
    /**
     * Read lazily, when IdleState is first rendered, to get the id of the option to fetch.
     */
    private val navArgs by navArgs<BcmRedeemOptionDetailsFragmentArgs>()

    override val layoutId: Int
        get() = R.layout.fragment_bcm_redeem_option_details

    override fun onResume() {
        super.onResume()
        // Runs in onResume rather than onViewCreated, so each return to this screen is tracked
        // again.
        trackScreen(ScreenName.BCM_REDEEM_DETAILS)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the tab bar and toolbar while the details are shown.
        animateHideTabBar(view)
        setToolbarVisible(false)
        // enableRedeemButton enables this button only once the loaded state shows the user owns
        // enough stickers.
        viewHolder.redeemButton.setClickListener { onRedeemStickerRewardClick() }
        viewHolder.dismissText.setClickListener { onDismissClick() }
    }

    override fun handleEvent(event: UiEvent) {
        // This is a statement `when`, so any event other than these three is ignored.
        when (event) {
            is BcmRedeemOptionDetailsPresenter.RedeemSucceededEvent -> onRedeemSuccess()
            is BcmRedeemOptionDetailsPresenter.RedeemFailedEvent -> onRedeemFailure()
            is BcmRedeemOptionDetailsPresenter.OptionLoadFailedEvent -> onOptionLoadFailure()
        }
    }

    // Resolves the presenter through the view model factory provided by the core application.
    override fun createPresenter(): BasePresenter<OptionDetailsViewState> {
        // A missing context, or an application that is not a CoreApplication, leaves factory null
        // and ends in the exception below.
        val application = context?.applicationContext as? CoreApplication
        val factory =
            application?.coreComponent()?.viewModelFactory()
                ?: throw IllegalStateException(
                    "${PresenterFactory::class.simpleName} should not be used without an Application that inherits from CoreApplication",
                )
        // The presenter is scoped to this fragment's viewModelStore, so it outlives view
        // recreation and is shared by render and the click handlers.
        return ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[BcmRedeemOptionDetailsPresenter::class]
    }

    override fun render(viewState: OptionDetailsViewState) {
        when (viewState) {
            is IdleState -> {
                // The fetch starts from render, so each IdleState the presenter emits triggers
                // another load request.
                viewHolder.fullScreenLoadingView.root.isVisible = false
                (presenter as BcmRedeemOptionDetailsPresenter).fetchBcmRedeemOption(navArgs.bcmRedeemOptionDetailsData.bcmRedeemOptionId)
            }
            is RedeemingState -> {
                // The loader stays up until a later Idle or Loaded state hides it again.
                viewHolder.fullScreenLoadingView.root.isVisible = true
            }
            is LoadedViewState -> {
                viewHolder.fullScreenLoadingView.root.isVisible = false
                onBcmOptionLoaded(viewState.redeemOption)
                // This runs after the views are filled, so the missing-sticker text sits on top of
                // an already populated screen.
                enableRedeemButton(viewState.redeemOption.requiredStickers, viewState.collectedStickers)
            }
        }
    }

    private fun onRedeemSuccess() {
        // Opens the success dialog destination without arguments.
        DialogNavigator.navigate(R.id.navigationBcmSuccessRedeemStickerReward, findNavController(), null)
    }

    private fun onRedeemFailure() {
        // Redeem failures and load failures both show the same generic error toast.
        viewHolder.toast.showWithResources(R.string.toast_error_unknown, null, null)
    }

    private fun onOptionLoadFailure() {
        viewHolder.toast.showWithResources(R.string.toast_error_unknown, null, null)
    }

    private fun onBcmOptionLoaded(detailedBcmRedeemOption: StickerRedeemOption) {
        with(requireContext()) {
            Glide.with(this)
                .load(detailedBcmRedeemOption.iconUrl)
                .into(viewHolder.icon)
        }

        viewHolder.title.text = detailedBcmRedeemOption.title
        viewHolder.description.text = detailedBcmRedeemOption.description
        viewHolder.requiredStickersText.text = detailedBcmRedeemOption.requiredStickers.toString()

        // Both price lines and the tag follow hasPrice, and the tag also needs a non-null
        // freeTextTag.
        viewHolder.discountedPrice
            .isVisible = detailedBcmRedeemOption.hasPrice

        viewHolder.originalPrice
            .isVisible = detailedBcmRedeemOption.hasPrice

        viewHolder.freeTextTag
            .isVisible = detailedBcmRedeemOption.hasPrice && detailedBcmRedeemOption.freeTextTag != null

        // Amounts are converted to Long and formatted as currency before being inserted into the
        // string resources. A null amount leaves its view's text untouched.
        if (detailedBcmRedeemOption.hasPrice) {
            detailedBcmRedeemOption.discountedPrice?.let {
                viewHolder.discountedPrice.text =
                    getFormattedString(
                        R.string.bcm_redeem_option_discounted_price,
                        PaymentUtils.formatAmount(it.toLong(), requireContext(), PaymentUtils.NumberType.Currency),
                    )
            }

            detailedBcmRedeemOption.originalPrice?.let {
                // The original price is struck through to set it apart from the discounted one.
                viewHolder.originalPrice.addStrikeThrough()
                viewHolder.originalPrice.text =
                    getFormattedString(
                        R.string.bcm_redeem_option_original_price,
                        PaymentUtils.formatAmount(it.toLong(), requireContext(), PaymentUtils.NumberType.Currency),
                    )
            }

            detailedBcmRedeemOption.freeTextTag?.let {
                viewHolder.freeTextTag.text = it
            }
        }
    }

    private fun enableRedeemButton(
        requiredStickers: Int,
        ownedStickers: Int,
    ) {
        // For example, with 5 required and 5 owned the button is enabled. With 5 required and 3
        // owned, the button stays as it is and the text reports 2 missing.
        if (requiredStickers <= ownedStickers) {
            viewHolder.redeemButton.isEnabled = true
        } else {
            viewHolder.missingStampsText.isVisible = true
            val missingStickers = requiredStickers - ownedStickers
            viewHolder.missingStampsText.text =
                getFormattedString(
                    R.string.bcm_redeem_option_missing_stickers,
                    missingStickers,
                )
        }
    }

    private fun onDismissClick() {
        // Returns to the previous destination without redeeming.
        findNavController().popBackStack()
    }

    /**
     * The cast relies on createPresenter always returning a BcmRedeemOptionDetailsPresenter. The
     * result comes back through handleEvent.
     */
    private fun onRedeemStickerRewardClick() {
        (presenter as BcmRedeemOptionDetailsPresenter).redeemSticker()
    }
}
