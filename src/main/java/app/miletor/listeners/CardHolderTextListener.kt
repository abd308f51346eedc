package app.miletor.listeners

import android.text.Editable
import card.CardHolderTextChanged
import card.CardHolderView
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText
import com.google.android.gms.maps.GoogleMap
import forms.clearError

/**
 * Camera-move listener of the map and text listener of the card holder field;
 * on text changes it forwards the text to the card delegate and clears the field error.
 */
internal class CardHolderTextListener(
    private val view: Any
) : GoogleMap.OnCameraMoveListener, AdyenTextInputEditText.Listener {

    /**
     * Camera moves are ignored; only the text callback does any work.
     */
    override fun onCameraMove() {}

    override fun onTextChanged(editable: Editable) {
        val cardList = view as CardHolderView

        // The text goes to the delegate first, then the field error is cleared, so no stale error
        // stays visible while typing.
        cardList.cardDelegate.handle(CardHolderTextChanged(editable))

        val cardView = cardList.binding.textInputLayoutCardHolder
        clearError(cardView)
    }
}
