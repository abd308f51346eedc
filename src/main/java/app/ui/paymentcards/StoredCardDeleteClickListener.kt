/*
 * Handles the delete entry of a card's options popup. It passes the holder's current StoredCard to
 * callback and then dismisses popupWindow, so the callback runs while the popup is still showing.
 */
package app.ui.paymentcards

import android.view.View
import android.widget.PopupWindow
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.domain.model.pap.paymentandbilling.StoredCard

class StoredCardDeleteClickListener(
    private val popupWindow: PopupWindow,
    private val callback: (StoredCard) -> Unit,
    private val holder: AdapterDelegateScope,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val card = holder.item<StoredCard>()
        callback(card)
        popupWindow.dismiss()
    }
}
