/*
 * Fills one inbox row from its InboxMessage on each invoke: the title, a font that depends on read
 * state, the formatted date, the unread indicator and a click listener.
 */
package app.offers.ui

import android.view.View
import android.widget.TextView
import app.auth.MarketingCloudManager
import app.auth.ThemeAttributes.resolveAttributeResourceId
import hu.jalbenex.core.domain.model.InboxMessage
import font.FontLoader.loadFont
import clicks.setOnClick
import app.analytics.AnalyticsManager
import adapters.AdapterDelegateScope
import java.text.SimpleDateFormat

class InboxMessageItemBinder(
	private val titleView: TextView,
	private val delegate: AdapterDelegateScope<InboxMessage>,
	private val dateView: TextView,
	private val unreadIndicator: TextView,
	private val clickTarget: View,
	private val dateFormat: SimpleDateFormat,
	private val eventBus: AnalyticsManager,
	private val tracker: MarketingCloudManager
) : Function1<List<Any>, Unit> {

	override fun invoke(payloads: List<Any>) {
		titleView.apply {
			text = delegate.item.title
			// Read messages use the theme's fontRegular and unread ones use fontBold, both
			// resolved through theme attributes.
			typeface = loadFont(
				delegate.context,
				resolveAttributeResourceId(
					delegate.context, if (delegate.item.read) R.attr.fontRegular else R.attr.fontBold
				)
			)
		}

		// A null date sets the field to empty, so text from an earlier bind is not left behind.
		dateView.text = delegate.item.date?.let { dateFormat.format(it) } ?: ""

		unreadIndicator.visibility = if (delegate.item.read) View.GONE else View.VISIBLE

		// A new listener is created on each bind, and it reads delegate.item only when the target
		// is clicked.
		clickTarget.setOnClick(
			InboxMessageClickListener(
				eventBus,
				delegate,
				tracker
			)
		)
	}
}
