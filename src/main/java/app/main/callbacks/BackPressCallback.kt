/*
 * Intercepts back presses so that on the dashboard the first press only shows a press-again toast,
 * and a second press while pendingRefresh is still set performs the normal back action. Any other
 * screen, or an unknown current fragment, gets the default back behaviour at once.
 */
package app.main.callbacks

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.auth.StringResources
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.ui.dashboard.DashboardFragment

class BackPressCallback(val activity: MainActivity) : androidx.activity.OnBackPressedCallback(true) {

    public override fun handleOnBackPressed() {
        val mainActivity = activity
        val currentFragmentClass = mainActivity.currentFragmentClass
        // The callback must be disabled before re-dispatching, or the dispatcher would call this
        // same enabled callback again; it is re-enabled afterwards so later presses are still
        // intercepted.
        if (currentFragmentClass == null) {
            isEnabled = false
            mainActivity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
            return
        }

        // isAssignableFrom also matches subclasses of DashboardFragment.
        if (DashboardFragment::class.java.isAssignableFrom(currentFragmentClass)) {
            // pendingRefresh marks the first press. After the toast, CustomerCareRepository is
            // posted to the main looper to run after 2000 ms. While the flag stays true, the next
            // press takes the else branch and goes back.
            if (!mainActivity.pendingRefresh) {
                mainActivity.pendingRefresh = true
                Toast.makeText(mainActivity, StringResources.getString(R.string.dashboard_press_again, mainActivity, false), Toast.LENGTH_SHORT).show()
                Handler(Looper.getMainLooper()).postDelayed(
                    CustomerCareRepository(mainActivity),
                    2000L
                )
            } else {
                isEnabled = false
                mainActivity.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        } else {
            isEnabled = false
            mainActivity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
