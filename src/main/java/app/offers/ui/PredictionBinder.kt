/*
 * Shows a place autocomplete prediction from the holder's item as primary and secondary text.
 * Passing null as the character style leaves matched substrings unstyled. The whole row gets a
 * debounced tap through DispatchClickListener(1).
 */
package app.offers.ui

import android.widget.TextView
import app.ui.adapter.AdapterDelegateScope
import app.dialogs.DispatchClickListener
import app.util.setDebouncedClick
import com.google.android.libraries.places.api.model.AutocompletePrediction

class PredictionBinder(
    private val primaryTextView: TextView,
    private val holder: AdapterDelegateScope,
    private val secondaryTextView: TextView,
    private val listener: PredictionClickListener,
) : ((List<Any?>) -> Unit) {
    override fun invoke(p1: List<Any?>) {
        primaryTextView.text = (holder.item as AutocompletePrediction).getPrimaryText(null)
        secondaryTextView.text = (holder.item as AutocompletePrediction).getSecondaryText(null)
        holder.itemView.setDebouncedClick(DispatchClickListener(1, listener, holder))
    }
}
