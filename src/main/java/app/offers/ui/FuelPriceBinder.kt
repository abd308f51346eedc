/*
 * Writes a FuelPriceItem's icon, fuel name and price into the three views held for its row.
 */
package app.offers.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import hu.jalbenex.core.domain.model.FuelPriceItem
import adapters.AdapterDelegateScope

class FuelPriceBinder(
	private val delegate: AdapterDelegateScope<FuelPriceItem>,
	private val iconView: ImageView,
	private val fuelNameView: TextView,
	private val priceView: TextView
) : Function1<List<Any>, Unit> {
	override fun invoke(payloads: List<Any>) {
		iconView.apply {
			setImageResource(delegate.item.fuelIcon)
			// A fuelIcon of 0 hides the view, and any other value shows it.
			visibility = if (delegate.item.fuelIcon != 0) View.VISIBLE else View.GONE
		}

		fuelNameView.text = delegate.item.fuelName
		priceView.text = delegate.item.price
	}
}
