/*
 * One page of the story viewer: its view is a StoryViewer that shows the story's name and loads
 * its url in a web view. When the page finishes, the page's title is read through
 * CalbedexResultCallback, and the loading overlay fades and is then hidden. A main-frame load
 * error fades the overlay in the same way. The story is marked seen as soon as the page's view is
 * created, whether or not the page loads.
 */
package com.calbedex.android_sdk.ui.slider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.storyviewer.callbacks.CalbedexResultCallback
import app.storyviewer.callbacks.PageAnimationEndPoster
import app.storyviewer.callbacks.ViewerAnimationEndPoster
import calbedex.widget.StoriesWidget
import kotlinx.coroutines.launch

/** One story of the viewer: its page in the web view; the story counts as seen once shown. */
class StoryPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StoryViewer(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewer = view as StoryViewer
        val args = requireArguments()
        viewer.title.text = args.getString(ARG_NAME)
        // Both fade paths share this one action, which hides the overlay once the fade ends.
        val hideOverlay = `StoryPageFragment$onViewCreated$4$2$b`(viewer)
        viewer.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(page: WebView, url: String?) {
                @Suppress("UNCHECKED_CAST")
                page.evaluateJavascript("document.title", CalbedexResultCallback() as ValueCallback<String>)
                viewer.fadeOverlay(PageAnimationEndPoster(hideOverlay))
            }

            // A page that can't load shows its error instead of the overlay.
            override fun onReceivedError(page: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failed main page fades the overlay; a failed image or script leaves it
                // until onPageFinished.
                if (request.isForMainFrame) viewer.fadeOverlay(ViewerAnimationEndPoster(hideOverlay))
            }
        }
        // With no url no load starts, so neither callback above is reached.
        args.getString(ARG_URL)?.let(viewer.webView::loadUrl)
        val context = requireContext().applicationContext
        // The activity's scope and the application context are used so that marking seen can
        // finish after this page's view is gone, for example when the viewer has moved on to the
        // next story.
        requireActivity().lifecycleScope.launch { StoriesWidget.markSeen(context, args.getLong(ARG_ID)) }
    }

    companion object {
        private const val ARG_ID = "storyId"
        private const val ARG_NAME = "storyName"
        private const val ARG_URL = "storyUrl"

        /**
         * onViewCreated reads these arguments back under the same keys.
         */
        fun newInstance(id: Long, name: String?, url: String?) =
            StoryPageFragment().apply { arguments = bundleOf(ARG_ID to id, ARG_NAME to name, ARG_URL to url) }
    }
}
