/*
 * Bind callback that copies the bound StationInfoWorkingTime's weekday, Saturday and Sunday values
 * into the three text views. Payloads are ignored, so every bind rewrites all three.
 */
package app.offers.ui

import android.widget.TextView
import hu.jalbenex.core.domain.model.StationInfoWorkingTime
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

/**
 * The delegate is the second parameter, between the weekday and Saturday views, which is the order
 * WorkingTimeBinder passes them in.
 */
class WorkingTimeTextBinder(val weekdayView: TextView,
    val delegate: AdapterDelegateViewHolder<*>,
    val saturdayView: TextView,
    val sundayView: TextView) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        // Each cast throws ClassCastException if delegate.item is not a StationInfoWorkingTime.
        weekdayView.text = (delegate.item as StationInfoWorkingTime).weekday
        saturdayView.text = (delegate.item as StationInfoWorkingTime).saturday
        sundayView.text = (delegate.item as StationInfoWorkingTime).sunday
    }
}
