/*
 * Holds the dependencies and mutable fields that the overview extension coroutines read and write,
 * on top of a presenter whose state they replace. The load coroutines fill billingAddressResponse
 * and selectedAmount. Errors reach the screen through postQueuedEvent.
 */
package hu.jalbenex.core.ui.pap.overview

import app.analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent as UIEvent
import events.EventQueue
import app.fueling.nav.PapOverviewRepository
import fueling.PapOverviewState
import fueling.PapOverviewStateUpdater
import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse
import hu.jalbenex.core.data.network.model.payment.HasPinResponse
import hu.jalbenex.core.domain.model.BillingAddressData
import hu.jalbenex.core.util.PaymentHelper
import app.persistence.PersistentDataSource
import app.pin.CheckPinHelper

/**
 * The view model keeps a Context in a field, and this suppression lets lint accept it.
 */
@SuppressLint("StaticFieldLeak")
class PapOverviewViewModel(
    val context: Context,
    val paymentHelper: PaymentHelper,
    val fuelingOverviewPresenter: PapOverviewRepository,
    val persistentDataSource: PersistentDataSource,
    val checkPinHelper: CheckPinHelper,
    val analyticsManager: AnalyticsManager,
) : BasePresenter<PapOverviewState>(
    initialState = PapOverviewStateUpdater,
) {

    var argsBundle: Bundle? = null
    var billingAddressResponse: BillingAddressResponse? = null
    /**
     * Stays -1 until loadPaymentMethodsCoroutine stores the chosen amount.
     */
    var selectedAmount: Long = -1
    var isProcessing = false

    val uiEventDispatcher = EventQueue(::postQueuedEvent)

    fun selectedBillingAddress(): BillingAddressData? {
        // Returns null when no response is loaded or no entry is selected; if several entries are
        // selected, the first one wins.
        return billingAddressResponse?.billingAddressList?.find { it.isSelected }
    }

    object ShowErrorEvent : UIEvent
    data class OnHasPinResult(val hasPinResponse: HasPinResponse) : UIEvent
}
