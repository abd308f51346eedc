/*
 * Creates a StationItemViewHolder for the scope, which looks up its views once, and registers a
 * StationItemBinder that reuses those views.
 */
package app.offers.ui

import adapters.AdapterDelegateScope
import hu.jalbenex.core.domain.model.StationItem

internal class StationItemDelegate(
	private val listener: StationClickListener
) : Function1<Any, Unit> {

	override fun invoke(scope: Any) {
		val delegate = scope as AdapterDelegateScope<StationItem>
		val viewHolder = StationItemViewHolder(delegate, listener)

		delegate.bind(StationItemBinder(viewHolder, delegate))
	}
}
