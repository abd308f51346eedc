/*
 * Handles a returning activity result by code: 101 records the current time as the last
 * customer-data check, 103 replaces the task with SignedOutActivity, and 104 closes MainActivity.
 * Any other code is ignored.
 */
package app.main.callbacks

import android.content.Intent
import androidx.activity.result.ActivityResult
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.signedout.SignedOutActivity
import java.util.Calendar

class SignOutResultCallback(val activity: MainActivity) : androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val mainActivity = activity
        when (result.resultCode) {
            101 -> {
                val rewardsPresenterViewModel = mainActivity.viewModel
                rewardsPresenterViewModel.persistentDataSource.lastCustomerDataChangeCheckTime = Calendar.getInstance().timeInMillis
            }
            103 -> {
                val intent = Intent(mainActivity, SignedOutActivity::class.java)
                // The three flags are Intent.FLAG_ACTIVITY_CLEAR_TOP, FLAG_ACTIVITY_NEW_TASK and
                // FLAG_ACTIVITY_CLEAR_TASK. Together they clear the existing task, so
                // SignedOutActivity becomes its only activity and back cannot return to
                // MainActivity.
                intent.addFlags(67108864)
                intent.addFlags(268435456)
                intent.addFlags(0x00008000)
                mainActivity.startActivity(intent)
            }
            104 -> {
                mainActivity.finish()
            }
        }
    }
}
