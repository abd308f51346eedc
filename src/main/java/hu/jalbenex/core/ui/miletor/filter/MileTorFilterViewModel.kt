/*
 * Connects the filter screen to FilterPresenter. load fetches the station metadata in
 * viewModelScope and posts it to metadata. filters reads presenter.filters, and saveFilters writes
 * them.
 */
package hu.jalbenex.core.ui.miletor.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.mapping.ServiceResult
import app.miletor.FilterPresenter
import hu.jalbenex.core.data.network.model.miletor.StationMetadata
import hu.jalbenex.core.domain.model.stationfinderfilter.StationFilters
import kotlinx.coroutines.launch

/** The station filter screen: loads the filter groups and stores the chosen filters. */
class MileTorFilterViewModel(private val presenter: FilterPresenter) : ViewModel() {

    val metadata = MutableLiveData<StationMetadata?>()

    val filters: StationFilters? get() = presenter.filters

    fun load() = viewModelScope.launch {
        // Any result other than a Response posts null, which leaves the filter screen empty.
        metadata.value = (presenter.stationMetadata() as? ServiceResult.Response)?.body
    }

    fun saveFilters(filters: StationFilters) {
        presenter.filters = filters
    }
}
