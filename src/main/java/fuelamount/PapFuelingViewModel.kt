package fuelamount

import app.analytics.AnalyticsManager
import app.api.mapping.FuelingInteractor
import app.api.mapping.ServiceResult
import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import hu.jalbenex.core.domain.model.pap.selectfuelamount.FuelingAmount
import kotlin.math.round

/** The amounts offered for fueling (the member's favourite first) and the price of a typed amount. */
class PapFuelingViewModel(
    val analytics: AnalyticsManager,
    val preferences: PersistentDataSource,
    private val fuelingInteractor: FuelingInteractor,
) : BasePresenter<PapFuelingViewModel.State>(Loading) {

    sealed interface State
    object Loading : State
    object Failed : State
    data class Updated(val data: FuelingAmountData) : State

    val fuelingAmountDataCache = FuelingAmountData(mutableListOf())

    fun load() = launch {
        when (val result = fuelingInteractor.fetchFuelingAmounts()) {
            is ServiceResult.Response -> updateState(Updated(fuelingAmountDataCache.apply {
                fuelingAmounts.clear()
                preferences.favouriteAmount?.let { fuelingAmounts += FuelingAmount(it, true) }
                result.body.amounts.mapTo(fuelingAmounts) { FuelingAmount(it, false) }
            }))
            else -> updateState(Failed)
        }
    }

    /** The price of [amount] in hundredths, as the amount is stored. */
    fun calculatePrice(amount: Float): Long = round(amount * 100).toLong()
}

/** The offered amounts, in hundredths. */
data class FuelingAmountData(val fuelingAmounts: MutableList<FuelingAmount>)
