/*
 * Binds one of two row kinds, chosen by type, so the three constructor arguments are cast
 * differently in each branch and must be supplied in the matching shapes.
 */
package app.offers.ui

import app.dashboard.DashboardCallback
import app.dashboard2.PrizeGameItemBinder
import databinding.AutoLoginBinding
import listeners.DelegateClickListener
import login.LoginClickHandler
import app.analytics.AnalyticsManager
import adapters.AdapterDelegateScope
import clicks.setOnClick

class DelegateBinder(
	private val first: Any?,
	private val second: Any?,
	private val callback: Function<*>,
	private val type: Int
) : Function1<Any?, Unit> {

	override fun invoke(value: Any?) {

		// Type 0 binds an auto-login item, any other type binds a prize game item
		when (type) {
			// Type 0 expects first as AutoLoginBinding, second as the scope and callback as
			// LoginClickHandler; the invoke argument is not read here.
			0 -> {
				val delegate = second as AdapterDelegateScope<AutoLoginItem>
				val itemBinding = first as AutoLoginBinding

				itemBinding.emailTextView.text = delegate.item.email
				itemBinding.passwordTextView.text = delegate.item.password
				itemBinding.descriptionTextView.text = delegate.item.description

				delegate.itemView.setOnClick(
					DelegateClickListener(1, callback as LoginClickHandler, delegate)
				)
			}
			else -> {
				// Here the invoke argument is the scope, while first is cast to Int?, second to
				// AnalyticsManager and callback to DashboardCallback; an argument of the wrong
				// shape throws ClassCastException.
				value as AdapterDelegateScope<Any>
				value.bind(
					PrizeGameItemBinder(
						first as Int?,
						value.find(R.id.wheelContainer),
						value,
						second as AnalyticsManager,
						value.find(R.id.mysteryBox),
						value.find(R.id.prizeGameContentInner),
						value.find(R.id.prizeGameImage),
						value.find(R.id.prizeHeader),
						value.find(R.id.prizeSubheader),
						value.find(R.id.prizeGameCTA),
						callback as DashboardCallback
					)
				)
			}
		}
	}
}
