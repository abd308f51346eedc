package app.auth

import android.view.View
import android.widget.TextView
import hu.jalbenex.core.R

/** The main screen's banner: it shows while data loads and while the device is offline. */
class LoadingController(private val banner: View) {

    private var loading = false
    private var offline = false

    fun set(visible: Boolean, animate: Boolean) {
        loading = visible
        update()
    }

    fun setLoading(visible: Boolean) = set(visible, false)

    fun setOfflineVisible(isConnected: Boolean, animate: Boolean) {
        offline = !isConnected
        update()
    }

    private fun update() {
        (banner as? TextView)?.setText(if (offline) R.string.generic_no_internet_title else R.string.main_loading)
        banner.visibility = if (loading || offline) View.VISIBLE else View.GONE
    }
}
