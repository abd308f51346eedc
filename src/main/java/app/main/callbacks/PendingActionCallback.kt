package app.main.callbacks

import androidx.activity.result.ActivityResult
import hu.jalbenex.core.controller.main.MainActivity

/**
 * Runs the pending action once the launched activity returns and clears it.
 */
class PendingActionCallback(val activity: MainActivity) : androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val mainActivity = activity
        // Runs whatever the result code is, and is cleared afterwards so a later result cannot
        // repeat it.
        mainActivity.pendingFraudAction?.invoke()
        mainActivity.pendingFraudAction = null
    }
}
