package app.offers.ui

import android.widget.TextView
import hu.jalbenex.core.domain.model.StationInfoWorkingTime
import Zd.a_2

/**
 * Ignores payloads and rewrites all three texts on every call.
 */
class WorkingTimeTextBinder(val weekdayView: TextView,
    val delegate: a_2<*>,
    val saturdayView: TextView,
    val sundayView: TextView) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        // Each cast throws ClassCastException if delegate.c() is not a StationInfoWorkingTime.
        weekdayView.text = (delegate.c() as StationInfoWorkingTime).weekday
        saturdayView.text = (delegate.c() as StationInfoWorkingTime).saturday
        sundayView.text = (delegate.c() as StationInfoWorkingTime).sunday
    }
}
