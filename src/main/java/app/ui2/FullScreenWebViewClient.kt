package app.ui2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URISyntaxException
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.web.LinkHandlerActivity
import hu.jalbenex.core.ui.common.CoreToast
import logging.AppLog
import app.ui.ViewExtensions

/**
 * WebViewClient wrapper that handles loading state and external URL handling
 * before delegating other behavior to [WebViewClient].
 */
class FullScreenWebViewClient(
    val loadingView: View,
    val errorToast: CoreToast,
    val context: Context,
    val onPageFinished: (() -> Unit)?
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        ViewExtensions.handlePageFinished(view)
        super.onPageFinished(view, url)
        loadingView.visibility = View.GONE
        // Runs only after the loading view is hidden, and only if a callback was given.
        onPageFinished?.invoke()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or a null URL skips every branch and goes straight to the default
        // handling.
        request?.url?.toString()?.let { uri ->
            AppLog.tag("FullScreenWebViewClient")
            AppLog.log("Redirected link: $uri (User initiated: ${request.hasGesture()})")

            // Matched case-insensitively on the whole URL string; this branch returns true, so
            // the WebView does not load the URL itself.
            if (uri.endsWith("pdf", ignoreCase = true)) {
                // For example, a URL ending in ".PDF" is handed to LinkHandlerActivity here.
                LinkHandlerActivity.start(context, uri)
                return true
            } else if (uri.startsWith(context.getString(R.string.common_applink_scheme), false)) {
                // The app-link prefix check is case-sensitive, since ignoreCase is false, and the
                // link is opened as a view intent with clear-top and new-task flags.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AppLog.tag("FullScreenWebViewClient")
                    AppLog.error(e)
                    errorToast.showWithResources(R.string.error_cannot_open_deeplink, null, null)
                }
                return true
            } else if (uri.startsWith("intent://", false)) {
                // A malformed intent URI is only logged; returning true still keeps the WebView
                // from loading it.
                val parsed = try {
                    Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    AppLog.tag("FullScreenWebViewClient")
                    AppLog.error(e)
                    return true
                }
                parsed!!.let { intent ->
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    intent.flags = intent.flags and (
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                        ).inv()
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        AppLog.tag("FullScreenWebViewClient")
                        AppLog.error(e)
                        errorToast.showWithResources(R.string.error_cannot_open_deeplink, null, null)
                    }
                    return true
                }
            } else if (!uri.startsWith("http://", false) && !uri.startsWith("https://", false)) {
                // Read before the launch so that a failed launch shows the toast only when the
                // user tapped the link.
                val userInitiated = request.hasGesture()
                try {
                    // Any other non-web scheme, such as mailto: or tel:, goes to whichever app can
                    // view it.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                } catch (e: ActivityNotFoundException) {
                    AppLog.tag("FullScreenWebViewClient")
                    AppLog.error(e)
                    if (userInitiated) {
                        errorToast.showWithResources(R.string.error_cannot_open_deeplink, null, null)
                    }
                }
                return true
            }
        }

        // Reached for http and https URLs and for null requests, so the WebView loads them itself.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
