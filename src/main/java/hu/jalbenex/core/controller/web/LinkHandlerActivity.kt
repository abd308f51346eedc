/*
 * Opens a URL in an in-app WebView. createIntent adds query parameters to the URL and packs it
 * with a title and an external flag; start adds a navigation target and arguments, and open adds a
 * title. onCreate reads the title and the URL back out.
 */
package hu.jalbenex.core.controller.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.ui2.FullScreenWebViewClient
import hu.jalbenex.core.R

/** Shows a web page in the app, under the title it is given, with a loading view until it has loaded. */
class LinkHandlerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A title of 0 means none, so the activity keeps its default title.
        intent.getIntExtra(EXTRA_TITLE, 0).takeIf { it != 0 }?.let(::setTitle)
        setContentView(R.layout.activity_link_handler)
        val webView = findViewById<WebView>(R.id.linkHandlerWebView)
        // The client is set before loadUrl, so it sees this page's load.
        webView.webViewClient = FullScreenWebViewClient(findViewById(R.id.linkHandlerLoading), findViewById(R.id.linkHandlerToast), this, null)
        // Without EXTRA_URL nothing is loaded.
        intent.getStringExtra(EXTRA_URL)?.let(webView::loadUrl)
    }

    /**
     * These are the intent extra keys that createIntent and start write.
     */
    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_EXTERNAL = "EXTRA_EXTERNAL"
        const val EXTRA_NAVIGATE_TO = "EXTRA_NAVIGATE_TO"
        const val EXTRA_ARGS = "EXTRA_ARGS"

        /** The page at [url], with [parameters] added to its query. */
        fun createIntent(
            context: Context,
            url: String,
            @StringRes titleRes: Int = 0,
            parameters: Map<String, String>? = null,
            external: Boolean = false,
        ): Intent {
            // Parameters are appended, so any query already in url stays; for example, "p?a=1"
            // with b to "2" gives "p?a=1&b=2", with values encoded.
            val uri = Uri.parse(url).buildUpon()
            parameters?.forEach { (name, value) -> uri.appendQueryParameter(name, value) }
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            return Intent(context, LinkHandlerActivity::class.java)
                .putExtra(EXTRA_URL, uri.build().toString())
                .putExtra(EXTRA_TITLE, titleRes)
                .putExtra(EXTRA_EXTERNAL, external)
                .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        }

        /**
         * start passes no title, so titleRes stays 0 and the page keeps the default title.
         */
        fun start(context: Context, url: String, navigateTo: Int = 0, parameters: Map<String, String>? = null, args: Bundle? = null) =
            context.startActivity(
                createIntent(context, url, parameters = parameters)
                    .putExtra(EXTRA_NAVIGATE_TO, navigateTo)
                    .putExtra(EXTRA_ARGS, args)
            )

        /**
         * open carries a title but no query parameters or navigation extras.
         */
        fun open(context: Context, url: String, @StringRes titleRes: Int) =
            context.startActivity(createIntent(context, url, titleRes))
    }
}
