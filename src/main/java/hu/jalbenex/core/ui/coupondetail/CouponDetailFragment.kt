/*
 * Shows one coupon's details as a Compose screen hosted in a fragment. The view model comes from
 * the application's factory and reloads the coupon on every start from the navigation arguments,
 * and the resulting view state drives what is composed. A content state with a null coupon resets
 * the selection and goes back, while a real coupon gets a scrolling card under a hero image whose
 * body is chosen by coupon status. Active coupons get callbacks built from the small function
 * classes in this package, each holding this fragment. Fraud state flows through the view model's
 * event bus into a local flag that hides banners and shows a warning, and on destroy any pending
 * rate-the-app case is passed to the handler.
 */
package hu.jalbenex.core.ui.coupondetail

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import hu.jalbenex.core.CoreApplication
import base.BaseComposeFragment
import app.viewmodel.BaseFragment
import buttons.BackButton
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import androidx.compose.ui.graphics.painter.ColorPainter
import coupon.CouponDetailContentState
import coupon.CouponDetailFragmentArgs
import coupon.CouponDetailViewState
import coupon.CouponScrollHint
import couponslots.LocalCouponDetailSlots
import coupontags.CouponTags
import couponui.CouponDescription
import couponui.CouponHeader
import couponui.CouponImageOverlay
import couponui.CouponInfo
import couponui.CouponInfoBanner
import couponui.CouponStationsSection
import couponui.CouponTerms
import couponui.CouponTitle
import couponui.OfferError
import couponui.RestoreStickersSection
import app.theme.LocalAppColors
import designsystem.LocalAppShapes
import extensions.fragmentComponent
import hu.jalbenex.core.data.network.model.customer.FraudLevel
import hu.jalbenex.core.data.network.model.loyalty.CouponStatus
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.core.ui.compose.component.offerdetail.OfferErrorType
import hu.jalbenex.core.util.CloseDifferentCoupons
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import app.auth.RateTheAppHandler
import toast.ToastConfig
import toast.ToastHost
import tracking.TrackedScreen
import kotlinx.coroutines.flow.Flow
import component.inject

class CouponDetailFragment : BaseComposeFragment<CouponDetailViewState, CouponDetailViewModel>(), TrackedScreen {

    /**
     * Filled by the injection in onCreate and used only in onDestroy.
     */
    @Inject
    lateinit var rateTheAppHandler: RateTheAppHandler

    /**
     * Reassigned on every composition of CouponDetailScreen from LocalContext, and null when that
     * context is not a ComponentActivity, in which case every back call made through it is
     * skipped.
     */
    var backHandler: ComponentActivity? = null

    override val screenName = ScreenName.COUPON_DETAILS
    override val isScreenScoped = true

    val args by navArgs<CouponDetailFragmentArgs>()

    /**
     * Formats happy-hour start and end as 24-hour hours and minutes in the device locale, for
     * example 14:05.
     */
    private val giftCardHourFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun createViewModel(): CouponDetailViewModel {
        // The factory is only reachable when the application is a CoreApplication; any other
        // application makes this throw instead of building a view model.
        val factory = (context?.applicationContext as? CoreApplication)?.appComponent?.viewModelFactory()
            ?: throw IllegalStateException(
                "${BaseFragment::class.simpleName} should not be used without an Application that inherits from CoreApplication"
            )
        // Keyed on this fragment's viewModelStore, so the same instance is returned for as long as
        // the fragment lives.
        return ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[CouponDetailViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so rateTheAppHandler is set from the start of the
        // lifecycle.
        fragmentComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to the screen loads the same couponId and origin
        // again.
        viewModel.loadCoupon(args.couponId, args.origin)
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, and only a non-null rateTheApp case is reported, wrapped in
        // CloseDifferentCoupons.
        viewModel.rateTheApp?.let { rateTheAppCase ->
            rateTheAppHandler.onTriggerEvent(CloseDifferentCoupons(rateTheAppCase), requireActivity())
        }
        super.onDestroy()
    }

    // region Composable
    @Composable
    override fun ScreenComposable(viewState: CouponDetailViewState) {
        CouponDetailScreen(viewState)
    }

    @Composable
    fun CouponDetailScreen(viewState: CouponDetailViewState) {
        val viewModel = viewModel
        // A red fraud level is sent as an event that switches the screen into its fraud state
        if (viewModel.fraudLevelManager.getFraudLevel() == FraudLevel.Red) {
            viewModel.showFraudDialog(CouponDetailViewModel.FraudEvent)
        }
        backHandler = LocalContext.current as? ComponentActivity

        // Any other view state composes nothing here.
        if (viewState is CouponDetailContentState) {
            CouponDetails(coupon = viewState.coupon)
        }
    }
    // endregion

    // region CouponDetails
    @Composable
    private fun CouponDetails(coupon: CouponItem?) {
        // A null coupon resets the selection and leaves the screen. This happens once when
        // this branch enters composition.
        if (coupon == null) {
            LaunchedEffect(Unit) {
                viewModel.couponSelection.reset()
                backHandler?.onBackPressedDispatcher?.onBackPressed()
            }
        } else {
            // Starts false each time this branch enters composition; only FraudEvent sets it, and
            // nothing here sets it back to false.
            val isFraudRed = remember { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                // The Unit key starts collection once, and it lasts only while this branch stays
                // composed, so events sent after the coupon turns null are not collected.
                viewModel.eventBus.events.collect(CouponStateCollector(this@CouponDetailFragment, isFraudRed))
            }
            CouponDetailLayout(coupon, isFraudRed.value, viewModel.toastEvents)
        }
    }

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    private fun CouponDetailLayout(coupon: CouponItem, isFraudRed: Boolean, toastEvents: Flow<ToastConfig>) {
        // Disabled coupons are shown in greyscale
        val couponDisabledColor =
            if (coupon.isEnabled) null
            else ColorFilter.colorMatrix(
                ColorMatrix().apply {
                    setToSaturation(0f)
                }
            )
        // Shared by the scrolling column and the scroll hint, so the hint follows the column's
        // position.
        val scrollState = rememberScrollState()
        Box(
            Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background)
                .padding(start = 16.dp, end = 11.dp)
        ) {
            Column {
                Box {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(Modifier.height(8.dp))
                        Box(contentAlignment = Alignment.TopCenter) {
                            // The card starts 86dp down so the 246dp image overlaps its top; its
                            // content is padded 168dp, so it begins at 86 + 168 = 254dp, 8dp below
                            // the image.
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 86.dp, end = 5.dp)
                                    .background(
                                        LocalAppColors.current.cardBackground,
                                        LocalAppShapes.current.cardShape
                                    )
                                    .clip(LocalAppShapes.current.cardShape)
                            ) {
                                Column(Modifier.padding(top = 168.dp)) {
                                    // Used gets the already-used error, Expired and Unknown get
                                    // the invalid one, and every other status gets the full active
                                    // content.
                                    when (coupon.couponStatus) {
                                        CouponStatus.Used -> UsedCouponContent(coupon)
                                        CouponStatus.Expired, CouponStatus.Unknown -> InvalidCouponContent(coupon)
                                        else -> ActiveCouponContent(coupon, isFraudRed)
                                    }
                                }
                            }
                            // Declared after the card so it draws on top of it; a failed load is
                            // filled with the card background colour.
                            GlideImage(
                                model = coupon.imageUrl,
                                contentDescription = "offerImage",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(246.dp)
                                    .padding(end = 5.dp)
                                    .clip(LocalAppShapes.current.cardShape),
                                contentScale = ContentScale.Crop,
                                colorFilter = couponDisabledColor,
                                failure = placeholder(ColorPainter(LocalAppColors.current.cardBackground))
                            )
                            // Drawn last in this box, so it sits above the image.
                            CouponImageOverlay(coupon)
                        }
                        Spacer(Modifier.height(dimensionResource(2131165930)))
                    }
                    // Shown only while more content lies below, so it fades out once the column
                    // reaches its end.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = scrollState.canScrollForward,
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically()
                    ) {
                        CouponScrollHint()
                    }
                    // BackButton and ToastHost come after the scrolling column in the Box, so they
                    // draw above it and do not scroll.
                    BackButton(Modifier.padding(start = 8.dp, top = 16.dp))
                    ToastHost(
                        toastEvents,
                        0,
                        Modifier.padding(bottom = dimensionResource(2131165930))
                    )
                }
            }
        }
    }

    @Composable
    private fun UsedCouponContent(coupon: CouponItem) {
        CouponTitle(coupon)
        CouponDescription(coupon)
        OfferError(OfferErrorType.ALREADY_USED)
    }

    @Composable
    private fun InvalidCouponContent(coupon: CouponItem) {
        CouponTitle(coupon)
        CouponDescription(coupon)
        OfferError(OfferErrorType.INVALID_OR_EXPIRED)
    }

    @Composable
    private fun ActiveCouponContent(coupon: CouponItem, isFraudRed: Boolean) {
        CouponTags(coupon, Modifier.padding(horizontal = 16.dp))
        CouponHeader(coupon)
        CouponTitle(coupon)
        CouponInfo(coupon)
        CouponDescription(coupon)
        CouponTerms(coupon)
        LocalCouponDetailSlots.current.extraContent.Content(coupon)
        // Inside this method, this is the fragment, so each callback is created once per fragment
        // instance and stays the same object across recompositions.
        val showStations = remember(this) { NavigateToStationsFunction(this) }
        CouponStationsSection(coupon, showStations)
        val restoreStickers = remember(this) { RestoreStickersFunction(this) }
        RestoreStickersSection(coupon, restoreStickers)
        // The slot comes from a composition local and receives both the tap-to-use and
        // mobility-code callbacks.
        val actionButtons = LocalCouponDetailSlots.current.actionButtons
        val tapToUse = remember(this) { TapToUseFunction(this) }
        val useMobilityCode = remember(this) { UseMobilityCodeFunction(this) }
        actionButtons(coupon, tapToUse, useMobilityCode)
        // These three react to the fraud flag: the first two hide while it is true, and the last
        // one shows only then.
        CouponHappyHour(coupon, isFraudRed)
        CouponBarcode(coupon, isFraudRed)
        FraudWarning(isFraudRed)
    }

    @Composable
    private fun CouponHappyHour(coupon: CouponItem, isFraudRed: Boolean) {
        // Shown only for a visible happy-hour badge on a disabled coupon without fraud; timeLimit
        // must be non-null in that case, or the !! throws.
        if (coupon.isHappyHourBadgeVisible && !coupon.isEnabled && !isFraudRed) {
            // The label takes the formatted start and end times, for example 14:00 and 16:00.
            CouponInfoBanner(
                LocalAppColors.current.warningBackground,
                stringResource(
                    coupon.type.invalidLabelRes,
                    giftCardHourFormatter.format(coupon.timeLimit!!.startTime.time),
                    giftCardHourFormatter.format(coupon.timeLimit.endTime.time)
                ),
                LocalAppColors.current.warningText
            )
        }
    }

    @Composable
    private fun CouponBarcode(coupon: CouponItem, isFraudRed: Boolean) {
        // Shown when the coupon has no code and fraud is not flagged; the coupon's own overlay
        // text is used when present, else a string resource.
        if (coupon.code == null && !isFraudRed) {
            CouponInfoBanner(
                LocalAppColors.current.overlayBackground,
                coupon.bottomBarcodeOverlayText ?: stringResource(2132017784),
                LocalAppColors.current.overlayText
            )
        }
    }

    @Composable
    private fun FraudWarning(isFraudRed: Boolean) {
        if (isFraudRed) {
            // Writes the red level once each time the warning enters composition, so the next
            // composition of CouponDetailScreen sends FraudEvent again.
            LaunchedEffect(Unit) {
                viewModel.fraudLevelManager.setFraudLevel(FraudLevel.Red)
            }
            CouponInfoBanner(
                LocalAppColors.current.warningBackground,
                stringResource(2132018144),
                LocalAppColors.current.warningText
            )
        }
    }
    // endregion
}
