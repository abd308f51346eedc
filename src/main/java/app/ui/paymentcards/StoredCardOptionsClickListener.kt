/*
 * Opens an options popup for a stored card when its anchor is tapped, building a new popup on
 * every click. It inflates the popup layout, hides the icon and shows delete only for non-default
 * cards. It sizes the window from a measurement and positions it with PopupPositioner. It then
 * wires edit and delete to listeners that pass the card back and dismiss the popup.
 */
package app.ui.paymentcards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.PopupPositioner
import app.ui.adapter.AdapterDelegateScope
import clicks.setOnClick as setSafeClick
import hu.jalbenex.core.domain.model.pap.paymentandbilling.StoredCard
import hu.jalbenex.core.ui.R
import hu.jalbenex.core.ui.common.RemoteTextView

class StoredCardOptionsClickListener(
    private val holder: AdapterDelegateScope,
    private val container: ConstraintLayout,
    private val anchorView: ImageView,
    private val onEditClick: (StoredCard) -> Unit,
    private val onDeleteClick: (StoredCard) -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val inflater =
            holder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated against container for layout parameters but not attached to it; the PopupWindow
        // hosts the view instead.
        val popupView = inflater.inflate(R.layout.item_list_with_icons_popup_view, container, false)

        val editButton = popupView.findViewById<RemoteTextView>(R.id.iconText)
        val iconView = popupView.findViewById<RemoteTextView>(R.id.icon)
        val deleteButton = popupView.findViewById<RemoteTextView>(R.id.iconRightText)
        iconView.isVisible = false
        // A default card is offered no delete entry, only edit.
        deleteButton.isVisible = !holder.item<StoredCard>().isDefault

        // Measured without constraints so that measuredHeight is known before the window exists.
        // The height is fixed to that value while the width wraps content.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val bubbleWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        val bubbleHeight = popupView.measuredHeight

        val popupWindow = PopupWindow(popupView, bubbleWidth, bubbleHeight, true)

        popupWindow.setBackgroundDrawable(null)

        // Without a background drawable, the elevation set here comes from the app's dimension
        // resource.
        popupWindow.elevation = holder.context.resources.getDimension(hu.jalbenex.core.ui.R.dimen.popup_window_elevation)

        PopupPositioner.position(popupWindow, anchorView)

        // setSafeClick is the aliased clicks.setOnClick helper. Both listeners read holder.item
        // when clicked, not when the popup opened.
        editButton.setSafeClick(StoredCardEditClickListener(popupWindow, onEditClick, holder))
        deleteButton.setSafeClick(
            StoredCardDeleteClickListener(
                popupWindow,
                onDeleteClick,
                holder
            )
        )
    }
}
