/*
 * Selects rows whose item is a Places AutocompletePrediction, ignoring list and position.
 */
package app.offers.ui

import com.google.android.libraries.places.api.model.AutocompletePrediction

object PredictionMatcher : ((Any?, List<Any>, Int) -> Boolean) {
    override fun invoke(p1: Any?, p2: List<Any>, p3: Int): Boolean = p1 is AutocompletePrediction
}
