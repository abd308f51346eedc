/*
 * Callback receiving the AutocompletePrediction of a clicked row.
 */
package app.offers.ui

import com.google.android.libraries.places.api.model.AutocompletePrediction

interface PredictionClickListener {
    fun onPredictionClick(prediction: AutocompletePrediction)
}
