/*
 * A single click listener whose action depends on mode, and target must be of the type that mode
 * expects or the cast throws. Mode 0 opens a maps search for a TextView's text. Mode 1 forwards
 * the click to a SubscriptionOnboardingFragment. Any other value treats target as the fuel-amount
 * fragment and saves the entered amount as the favourite, then pushes the updated list to its view
 * model.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import fuelamount.PapFuelingViewModel
import hu.jalbenex.core.domain.model.pap.selectfuelamount.FuelingAmount
import hu.jalbenex.core.ui.pap.selectfuelamount.SelectFuelAmountFragment as FuelingAmountListener
import hu.jalbenex.core.ui.subscription.onboarding.SubscriptionOnboardingFragment
import kotlin.math.round

internal class ClickHandler(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            LIST -> {
                val view = target as TextView
                val context = view.context
                // The text is URL-encoded, so spaces and symbols stay inside the q parameter.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q=" + Uri.encode(view.text.toString())))
                context.startActivity(intent)
            }
            CHANGE -> (target as SubscriptionOnboardingFragment).onButtonClick()
            else -> (target as FuelingAmountListener).apply {
                val value = amountInput.floatValue
                if (isValidAmount(value)) {
                    with(viewModel) {
                        // Rounds rather than truncates: 12.34f * 100 comes out just below 1234,
                        // which toLong would cut to 1233, while round gives 1234.
                        val favouriteValue = round(value * 100).toLong()
                        preferences.favouriteAmount = favouriteValue
                        val updatedFuelingData = fuelingAmountDataCache.apply {
                            // Only one favourite is kept at the head, so an earlier favourite at
                            // index 0 is replaced; a head entry that is not a favourite stays and
                            // moves to index 1.
                            val previous = fuelingAmounts.firstOrNull()
                            if (previous?.isFavourite == true) {
                                fuelingAmounts.removeAt(0)
                            }
                            fuelingAmounts.add(0, FuelingAmount(favouriteValue, true))
                        }
                        // The cache is changed in place, and that same object is what gets sent in
                        // the Updated state.
                        updateState(PapFuelingViewModel.Updated(updatedFuelingData))
                    }
                }
            }
        }
    }

    companion object {
        private const val LIST = 0
        private const val CHANGE = 1
    }
}
