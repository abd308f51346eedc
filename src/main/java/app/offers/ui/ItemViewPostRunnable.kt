package app.offers.ui

import app.ui.setShadow
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder as a_2

class ItemViewPostRunnable(val delegate: a_2<*>) : Runnable {
    override fun run() {
        // The delegate is read when the runnable runs, not when it is posted.
        delegate.itemView.setShadow(shapeFloatWrap = ShadowOutlineConfigurator(delegate))
    }
}
