package hu.jalbenex.core.ui.profile.quanovik

import app.analytics.AnalyticsManager
import app.api.mapping.CustomerInteractor
import app.quanovik.CustomerInteractorHolder
import app.quanovik.EmptyState
import app.quanovik.QuanoVikState
import app.viewmodel.BasePresenter

/** The card-linking screen's state; [QuanoVikCoroutine] links a card through it. */
class QuanoVikViewModel(
    customerInteractor: CustomerInteractor,
    val analyticsManager: AnalyticsManager,
) : BasePresenter<QuanoVikState>(EmptyState) {

    internal val customerInteractorHolder = CustomerInteractorHolder(customerInteractor)

    /** Back to entering or scanning a number after a refused one. */
    fun retry() = updateState(EmptyState)
}
