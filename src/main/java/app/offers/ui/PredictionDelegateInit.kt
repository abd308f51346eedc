/*
 * Finds the primary and secondary text views once. It registers a PredictionBinder that reuses
 * them, together with the click listener, each time a prediction row is bound.
 */
package app.offers.ui

import android.widget.TextView
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.R

class PredictionDelegateInit(
    private val listener: PredictionClickListener,
) : ((AdapterDelegateScope) -> Unit) {
    override fun invoke(p1: AdapterDelegateScope) {
        val primaryTextView = p1.findViewById<TextView>(R.id.primaryTextView)
        val secondaryTextView = p1.findViewById<TextView>(R.id.secondaryTextView)
        p1.bind(
            PredictionBinder(
                primaryTextView,
                p1,
                secondaryTextView,
                listener,
            ),
        )
    }
}
