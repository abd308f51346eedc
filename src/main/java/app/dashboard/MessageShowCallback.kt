/*
 * Callback that shows the pap_error_integration_message string resource on the dashboard fragment
 * through ContactHelpUtils.
 */
package app.dashboard

import app.ui.ContactHelpUtils
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.dashboard.DashboardFragment

class MessageShowCallback(private val fragment: DashboardFragment) : (String) -> Unit {

    override fun invoke(message: String) {
        ContactHelpUtils.showMessage(fragment, R.string.pap_error_integration_message)
    }
}
