/*
 * Adapts two unrelated callbacks to one (Any?) -> Any function, with the branch fixed by the kind
 * given at construction. Both target and value are untyped, so each branch casts them, and the
 * caller must pass values that match the kind.
 */
package app.miletor.listeners

import app.offers.ui.FilterableListener
import app.offers.ui.MileTorItemBinder
import android.widget.ImageView
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import adapters.AdapterDelegateScope
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.RemoteTextView
import hu.jalbenex.core.ui.miletor.MileTorViewModel

/**
 * Shared callback: kind 0 dispatches the loaded predictions to the view model,
 * any other kind binds a prediction item view.
 */
internal class AutocompleteCallback(
    private val target: Any?,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // This throws ClassCastException unless value is a
                // FindAutocompletePredictionsResponse and target is a MileTorViewModel.
                val predictions = (value as FindAutocompletePredictionsResponse).autocompletePredictions
                (target as MileTorViewModel).dispatch(MileTorViewModel.PredictionsLoaded(predictions))
            }
            else -> {
                val scope = value as AdapterDelegateScope<*>
                val predictionText: RemoteTextView = scope.findViewById(R.id.predictionText)
                val clearTextDown: ImageView = scope.findViewById(R.id.clearTextDown)
                // For any nonzero kind, target must be a FilterableListener. The binder receives
                // both looked-up views and the scope itself.
                val filterableListener = target as FilterableListener
                scope.bind(MileTorItemBinder(predictionText, scope, clearTextDown, filterableListener))
            }
        }
        // Every path returns Unit, so the result carries no data.
        return Unit
    }
}
