package app.offers.ui

import android.widget.TextView
import Zd.a_2

class WorkingTimeBinder : (a_2<*>) -> Unit {

    /**
     * The views are looked up once, and the text binder registered with delegate.a fills them.
     */
    override fun invoke(delegate: a_2<*>) {
        val weekdayView = delegate.b(2131363118) as TextView
        val saturdayView = delegate.b(2131363591) as TextView
        val sundayView = delegate.b(2131363832) as TextView

        delegate.a(WorkingTimeTextBinder(weekdayView, delegate, saturdayView, sundayView))
    }
}
