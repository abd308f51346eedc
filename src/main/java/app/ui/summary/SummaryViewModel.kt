/*
 * The summary screen's presenter holds mutable screen flags, the coupon and a received bitmap. It
 * also owns a polling helper that reports through this presenter's event queue.
 */
package app.ui.summary

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import app.analytics.AnalyticsManager
import app.auth.ImageHttpClient
import app.persistence.PersistentDataSource
import app.polling.SummaryPollingHelper
import app.polling.SummaryPollingHelperPresenter
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import hu.jalbenex.core.domain.model.dashboard.CouponData

/**
 * The lint suppression covers this class, which hands the constructor's Context to a field-held
 * ImageHttpClient.
 */
@SuppressLint("StaticFieldLeak")
class SummaryViewModel(
    val analyticsManager: AnalyticsManager,
    context: Context,
    val persistentDataSource: PersistentDataSource,
    summaryPollingHelperPresenter: SummaryPollingHelperPresenter
) : BasePresenter<SummaryUiState>(SummaryUiState.Initial) {
    var isProcessing: Boolean = false
    var coupon: CouponData? = null
    var isSaved: Boolean = false
    /**
     * This is set by ImageCreditCallback in its kind 0 mode.
     */
    var bitmap: Bitmap? = null
    /**
     * The helper is built during construction. It gets postQueuedEvent as a method reference and a
     * TransactionSelectedAction bound to this instance, so all of its events land in this
     * presenter's queue.
     */
    val summaryPollingHelper = SummaryPollingHelper(
        summaryPollingHelperPresenter,
        ClearAction,
        InitialState,
        this::postQueuedEvent,
        TransactionSelectedAction(this)
    )
    private val contextHelper = ImageHttpClient(context)

    /**
     * Stateless singleton events that are handed to the polling helper.
     */
    object ClearAction : UiEvent
    object InitialState : UiEvent
}
