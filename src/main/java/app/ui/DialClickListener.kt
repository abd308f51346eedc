/*
 * Click listener that opens the dialer with the TextView's text filled in. The text is read at
 * click time, and a device with no dialer only logs the failure.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import logging.AppLog

class DialClickListener(private val textView: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = textView.context
        val number = textView.text
        try {
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        } catch (e: ActivityNotFoundException) {
            AppLog.e(e)
        }
    }
}
