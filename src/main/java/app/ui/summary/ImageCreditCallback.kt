/*
 * A callback with two modes selected by kind. Kind 0 stores the received Bitmap on a
 * SummaryViewModel. Any other kind styles the ImageView of an adapter item holding a
 * ChallengeItem.Credit, ignoring the callback argument.
 */
package app.ui.summary

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.widget.ImageView
import app.ui.adapter.AdapterDelegateScope
import androidx.core.content.ContextCompat
import app.ui.dpToPx
import hu.jalbenex.core.domain.model.ChallengeItem

class ImageCreditCallback(val target : Any, val kind : Int) : (Any?) -> Unit {
    override fun invoke(ui: Any?) {
        when (kind) {
            0 -> {
                // A null or non-Bitmap argument makes this cast throw.
                val bitmap = ui as Bitmap
                (target as SummaryViewModel).bitmap = bitmap
            }
            else -> {
                val delegateScope = target as AdapterDelegateScope
                val view = delegateScope.itemView as ImageView
                val item = delegateScope.item() as ChallengeItem.Credit
                // The first colour is used only when the item is pending and not yet finished. For
                // example, finished=true with pending=true gets the second colour.
                val pendingColor = if (!item.finished && item.pending) 2131101780 else 2131101784
                // SRC_IN keeps the drawable's shape and replaces its colour with the chosen tint.
                view.setColorFilter(
                    ContextCompat.getColor(delegateScope.context, pendingColor), PorterDuff.Mode.SRC_IN
                )
                // The size cap applies only to finished items; a reused view has it cleared otherwise.
                if (item.finished) {
                    view.maxWidth = 8.dpToPx()
                    view.maxHeight = 8.dpToPx()
                } else {
                    view.maxWidth = Int.MAX_VALUE
                    view.maxHeight = Int.MAX_VALUE
                }
            }
        }
    }
}
