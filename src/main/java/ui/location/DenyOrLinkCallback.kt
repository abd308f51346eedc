/*
 * Runs one of two no-argument actions chosen by id. One reports a location denial and then
 * proceeds; the other resets the plastic view and retries through the view model.
 * PermissionOrQuitCallback passes it with id 0 as the denial handler for background location.
 */
package ui.location

import androidx.fragment.app.Fragment
import hu.jalbenex.core.ui.permission.LocationServicesFragment
import hu.jalbenex.core.ui.profile.quanovik.QuanoVikFragment
import hu.jalbenex.core.ui.profile.quanovik.QuanoVikViewModel
import hu.jalbenex.core.util.analytics.event.LocationSelectedEvent

/**
 * Id 0 needs a LocationServicesFragment; any other id needs a QuanoVikFragment.
 */
class DenyOrLinkCallback(
    private val target: Fragment,
    private val id: Int
) : Function0<Unit> {

    override fun invoke() {

        when (id) {

            0 -> {
                val fragment = target as LocationServicesFragment
                fragment.reportStatus(LocationSelectedEvent.Status.deny)
                // The denial is reported before proceed, so the event is logged even though the
                // flow continues.
                fragment.proceed()
            }

            
            else -> {
                val fragment = target as QuanoVikFragment
                val vm = fragment.viewModel as QuanoVikViewModel
                val binding = fragment.binding!!

                binding.plasticView.reset()
                // The view is reset before the retry starts, so it does not show the previous
                // attempt.
                vm.retry()
            }
        }
    }
}
