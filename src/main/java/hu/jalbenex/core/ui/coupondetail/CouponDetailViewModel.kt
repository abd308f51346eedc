package hu.jalbenex.core.ui.coupondetail

import app.api.mapping.LoyaltyInteractor
import app.api.mapping.ServiceResult
import app.api.mapping.StationFilterHolder
import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import coupon.CouponDetailContentState
import coupon.CouponDetailViewState
import hu.jalbenex.core.data.network.model.customer.FraudLevel
import hu.jalbenex.core.domain.model.CouponItem
import kotlinx.coroutines.flow.MutableSharedFlow
import toast.ToastConfig

/**
 * The coupon detail screen's state: the member's coupon (or tier reward) with the asked id, taken
 * from the loyalty member, the fraud level, the screen's events and toasts.
 */
class CouponDetailViewModel(
    private val loyaltyInteractor: LoyaltyInteractor,
    persistentDataSource: PersistentDataSource,
    val stationFilterHolder: StationFilterHolder,
) : BasePresenter<CouponDetailViewState>(CouponDetailViewState.Loading) {

    object ErrorEvent : UiEvent
    object FraudEvent : UiEvent

    /** The events the screen collects while it shows a coupon. */
    class EventBus {
        val events = MutableSharedFlow<UiEvent>(extraBufferCapacity = 8)
    }

    /** The coupon the screen was opened for, until it leaves. */
    class CouponSelection {
        var couponId: String? = null
        fun reset() {
            couponId = null
        }
    }

    /** The member's fraud level, kept with the stored customer. */
    class FraudLevelManager(private val persistentDataSource: PersistentDataSource) {
        fun getFraudLevel(): FraudLevel? = persistentDataSource.customerData?.fraudLevel
        fun setFraudLevel(level: FraudLevel) {
            persistentDataSource.customerData = persistentDataSource.customerData?.copy(fraudLevel = level)
        }
    }

    val eventBus = EventBus()
    val couponSelection = CouponSelection()
    val fraudLevelManager = FraudLevelManager(persistentDataSource)
    val toastEvents = MutableSharedFlow<ToastConfig>(extraBufferCapacity = 8)
    var rateTheApp: Any? = null

    fun loadCoupon(couponId: String, origin: Boolean) {
        couponSelection.couponId = couponId
        launch {
            when (val result = loyaltyInteractor.getMember()) {
                is ServiceResult.Response -> {
                    val benefits = if (origin) result.body.tierStaticRewards.orEmpty() else result.body.benefits
                    val coupon = benefits.firstOrNull { it.id == couponId }?.let(CouponItem::fromBenefitResponse)
                    // The coupon's kind is the rate-the-app case that closing the screen reports.
                    rateTheApp = coupon?.type
                    state = CouponDetailContentState(coupon)
                }
                else -> eventBus.events.emit(ErrorEvent)
            }
        }
    }

    fun showFraudDialog(event: UiEvent) {
        eventBus.events.tryEmit(event)
    }

    fun showToast(config: ToastConfig) {
        toastEvents.tryEmit(config)
    }
}
