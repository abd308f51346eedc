package app.ui.delegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

/** Sets up a row whose tap hands the row's view to [onClick]. */
class FunctionAdapter(private val onClick: (View) -> Unit, private val kind: Int) : (AdapterDelegateViewHolder<*>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewHolder<*>) {
        holder.itemView.setOnClickListener { onClick(it) }
    }
}
