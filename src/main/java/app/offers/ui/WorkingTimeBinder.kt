package app.offers.ui

import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder as a_2

class WorkingTimeBinder : (a_2<*>) -> Unit {

    /**
     * The views are looked up once, and the text binder registered with delegate.a fills them.
     */
    override fun invoke(delegate: a_2<*>) {
        val weekdayView = delegate.findViewById<TextView>(2131363118)
        val saturdayView = delegate.findViewById<TextView>(2131363591)
        val sundayView = delegate.findViewById<TextView>(2131363832)

        delegate.bind(WorkingTimeTextBinder(weekdayView, delegate, saturdayView, sundayView))
    }
}
