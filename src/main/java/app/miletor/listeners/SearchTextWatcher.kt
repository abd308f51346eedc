/*
 * Turns each edit of the search field into a prediction search and keeps at most one search job in
 * the view model. A blank field hides the predictions and cancels the running job. A change made
 * while text changes are suppressed is ignored. Otherwise a new coroutine replaces the job,
 * passing the last known location when there is one.
 */
package app.miletor.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.gms.maps.model.LatLng
import hu.jalbenex.core.ui.miletor.MileTorFragment
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Starts a new prediction search in the view model whenever
 * the user modifies the search EditText content.
 */
internal class SearchTextWatcher(
    private val activity: MileTorFragment
) : TextWatcher {

    /**
     * Only the final text matters, so the other two TextWatcher callbacks are left empty.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    @OptIn(DelicateCoroutinesApi::class)
    override fun afterTextChanged(s: Editable?) {
        // Null, empty and whitespace-only text such as "  " all count as cleared. This check runs
        // before the suppression check, so clearing always hides the list.
        if (s.isNullOrBlank()) {
            activity.binding?.predictionsContainer?.visibility = View.GONE
            activity.viewModel().searchJob?.cancel()
            return
        }

        // Skip the search while text changes are suppressed.
        if (activity.textChangeSuppressed) return

        val query = s.toString()
        val vm = activity.viewModel()
        // Without a tracker or a last fix, the location is null and the search runs without it.
        val lastLocation = activity.locationTracker?.lastLocation
        val location = if (lastLocation != null) {
            LatLng(lastLocation.latitude, lastLocation.longitude)
        } else {
            null
        }
        // Cancelling the previous job first prevents an older query from completing alongside the
        // newer one, provided vm.search responds to cancellation.
        vm.searchJob?.cancel()
        vm.searchJob = GlobalScope.launch {
            vm.search(query, location)
        }
    }
}
