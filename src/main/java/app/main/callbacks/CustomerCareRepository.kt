package app.main.callbacks

import hu.jalbenex.core.controller.main.MainActivity

/** Posted after the first back press on the dashboard: when it runs, a back press asks again. */
class CustomerCareRepository(val activity: MainActivity) : Runnable {
    override fun run() {
        activity.pendingRefresh = false
    }
}
