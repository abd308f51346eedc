/*
 * Sets up an inbox message row. It looks up the title, date, unread indicator and click target
 * views and builds the date format from a string resource. It then registers an
 * InboxMessageItemBinder that holds all of them.
 */
package app.offers.ui

import android.view.View
import android.widget.TextView
import app.auth.MarketingCloudManager
import app.auth.createDateFormat
import app.analytics.AnalyticsManager
import adapters.AdapterDelegateScope
import hu.jalbenex.core.domain.model.InboxMessage

class InboxMessageBinder(
	private val eventBus: AnalyticsManager,
	private val tracker: MarketingCloudManager
) : Function1<Any, Unit> {
	override fun invoke(scope: Any) {
		val delegate = scope as AdapterDelegateScope<InboxMessage>
		val titleView = delegate.findViewById<TextView>(R.id.inboxMessageTitle)
		val dateView = delegate.findViewById<TextView>(R.id.inboxMessageDate)
		val unreadIndicator = delegate.findViewById<TextView>(R.id.unreadIndicator)
		val clickTarget = delegate.findViewById<View>(R.id.inboxMessageClickableTarget)
		// The pattern comes from the date_format_inbox_message resource and is built here once,
		// not during each item bind.
		val dateFormat = delegate.context.createDateFormat(R.string.date_format_inbox_message)

		delegate.bind(
			InboxMessageItemBinder(
				titleView, delegate, dateView, unreadIndicator, clickTarget, dateFormat, eventBus,
				tracker
			)
		)
	}
}
