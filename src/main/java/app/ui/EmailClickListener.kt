package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import logging.AppLog

/** Opens a mail app with a new message to the address the view shows. */
class EmailClickListener(private val textView: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            textView.context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${textView.text}")))
        } catch (e: ActivityNotFoundException) {
            AppLog.e(e)
        }
    }
}
