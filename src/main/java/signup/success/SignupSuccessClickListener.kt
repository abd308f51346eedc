/*
 * Handles clicks on the signup success screen, with id choosing the action. Id 0 stores 1 under
 * KEY_GO_TO_DESTINATION_ON_START, finishes the host activity if there is one, and starts
 * mainIntent. Other ids run the receiver as a function.
 */
package signup.success

import android.view.View
import hu.jalbenex.core.ui.signup.success.SignupSuccessFragment

class SignupSuccessClickListener(private val receiver: Any, private val id: Int) :
    View.OnClickListener {

    override
    fun onClick(view: View?) {
        val target = receiver
        // The id selects which click action this listener performs.
        when (id) {
            0 -> {
                val fragment = target as SignupSuccessFragment
                val editor = fragment.secureStorage.getPreferences().edit()
                editor.putInt("KEY_GO_TO_DESTINATION_ON_START", 1)
                // The flag is committed before the activity finishes and the next one starts.
                editor.commit()
                val activity = fragment.activity
                if (activity != null) {
                    activity.finish()
                }
                fragment.startActivity(fragment.mainIntent)
            }

            else -> (target as Function0<Unit>).invoke()
        }
    }
}
