/*
 * Runs an action on click but drops any click that comes less than intervalMillis after the
 * previous accepted one, measured on the elapsed-realtime clock.
 */
package app.auth

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val intervalMillis: Long, private val action: () -> Unit) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime >= intervalMillis) {
            action()
            // The time is taken after action returns, so with an interval of 500 and an action
            // that ends at 1000, the next click is accepted at 1500 or later.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }
}
