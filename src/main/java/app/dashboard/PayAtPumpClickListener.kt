/*
 * Click handler for the dashboard's pay-at-pump entry. It logs the tap, then shows the pay-at-pump
 * error dialog if the maintenance info reports ongoing maintenance or payment maintenance.
 * Otherwise it sets the special offer challenges flag and starts payAtPumpCoroutine in the
 * dashboard view model.
 */
package app.dashboard

import android.view.View
import navigation.DialogNavigator
import navhost.NavControllerProvider
import app.viewmodel.launch
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.ui.dashboard.DashboardViewModel
import hu.jalbenex.core.util.analytics.event.MainMenuTapEvent

class PayAtPumpClickListener(private val fragment: DashboardFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.analytics.logEvent(MainMenuTapEvent(MainMenuTapEvent.MenuName.pay_at_pump))
        fragment.maintenanceConfigManager.info.let {
            when {
                // A null info counts as no maintenance, because both comparisons with true are
                // then false.
                it?.ongoingMaintenance == true || it?.ongoingPaymentMaintenance == true ->
                    DialogNavigator.navigate(R.id.show_pap_error_dialog, NavControllerProvider.getNavController(fragment), null)
                else -> {
                    (fragment.viewModel as DashboardViewModel).specialOfferChallengesFlag = true
                    (fragment.viewModel as DashboardViewModel).launch { (fragment.viewModel as DashboardViewModel).payAtPumpCoroutine() }
                }
            }
        }
    }
}
