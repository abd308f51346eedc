/*
 * Handles a tap on an inbox message by logging an InboxMessageOpened event and passing a
 * MarkInboxMessageRead request to MarketingCloudManager.requestSdk, then opening the message URL.
 */
package app.offers.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.auth.MarketingCloudManager
import hu.jalbenex.core.controller.web.LinkHandlerActivity
import hu.jalbenex.core.domain.model.InboxMessage
import app.analytics.AnalyticsManager
import events.InboxMessageOpened
import adapters.AdapterDelegateScope

class InboxMessageClickListener(
	private val eventBus: AnalyticsManager,
	private val delegate: AdapterDelegateScope<InboxMessage>,
	private val tracker: MarketingCloudManager
) : View.OnClickListener {

	override fun onClick(view: View?) {
		eventBus.logEvent(InboxMessageOpened(delegate.item.title))
		MarketingCloudManager.requestSdk(
			MarkInboxMessageRead(delegate)
		)

		// A URL that contains the domain string opens as a VIEW intent in a new task with
		// CLEAR_TOP, and any other URL opens in LinkHandlerActivity under the inbox header; the
		// contains check is case-sensitive.
		if (delegate.item.url.contains(delegate.context.getString(R.string.domain), false)) {
			val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(delegate.item.url))
			browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
			delegate.context.startActivity(browserIntent)
		} else
			LinkHandlerActivity.open(
				delegate.context,
				delegate.item.url,
				titleRes = R.string.menu_header_inbox
			)
	}
}
