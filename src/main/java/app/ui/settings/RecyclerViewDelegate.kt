/*
 * Sets up the confirm row for a view holder. Clicking its confirm button runs ConfirmClickListener
 * with the action, and each bind runs ScrollToLastBinder against the given RecyclerView.
 */
package app.ui.settings

import hu.jalbenex.core.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewExtensions
import app.ui.adapter.AdapterDelegateScope
import app.settings.ConfirmedAction as ConfirmAction

class RecyclerViewDelegate(
    private val onBind: ConfirmAction,
    private val recyclerView: RecyclerView
) : (AdapterDelegateScope) -> Unit {

    override fun invoke(holder: AdapterDelegateScope) {
        val button = holder.findViewById<View>(R.id.confirm)

        ViewExtensions.clicks(button, ConfirmClickListener(holder, onBind))

        holder.bind(ScrollToLastBinder(holder, recyclerView))
    }
}
