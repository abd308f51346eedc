/*
 * Holder setup for station working time rows: it finds the weekday, Saturday and Sunday text views
 * once and registers a WorkingTimeTextBinder that fills them on each bind.
 */
package app.offers.ui

import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class WorkingTimeBinder : (AdapterDelegateViewHolder<*>) -> Unit {

    override fun invoke(delegate: AdapterDelegateViewHolder<*>) {
        val weekdayView = delegate.findViewById<TextView>(2131363118)
        val saturdayView = delegate.findViewById<TextView>(2131363591)
        val sundayView = delegate.findViewById<TextView>(2131363832)

        // The delegate goes second, between the weekday and Saturday views, to match
        // WorkingTimeTextBinder's constructor.
        delegate.bind(WorkingTimeTextBinder(weekdayView, delegate, saturdayView, sundayView))
    }
}
