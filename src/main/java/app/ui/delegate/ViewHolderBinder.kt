/*
 * Sets up a sticker redeem list item from an adapter delegate scope. It looks up the title,
 * message, price, points and image views. It strikes through the original price and applies the
 * shadow style. It then hands all the views and the click handler to a new StickerRedeemBinder
 * through scope.bind.
 */
package app.ui.delegate

import app.offers.ui.StickerRedeemBinder
import adapters.AdapterDelegateScope
import app.ui.setShadow
import app.ui.strikeThrough
import android.view.View
import android.widget.ImageView
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.RemoteTextView
import stickers.StickerClickHandler

/**
 * The same click handler goes into every StickerRedeemBinder this instance creates, so all items
 * set up through it share one handler.
 */
class ViewHolderBinder(val click: StickerClickHandler) : (AdapterDelegateScope<*>) -> Unit {

    override fun invoke(scope: AdapterDelegateScope<*>) {
        val title = scope.findViewById<RemoteTextView>(R.id.title)
        val description = scope.findViewById<RemoteTextView>(R.id.message)
        val originPrice = scope.findViewById<RemoteTextView>(R.id.originPrice)
        val discountedPrice =
            scope.findViewById<RemoteTextView>(R.id.discountedPrice)
        val requiredPoints = scope.findViewById<RemoteTextView>(R.id.requiredPoints)
        val discountedPriceContainer = scope.findViewById<View>(R.id.discountedPriceContainer)
        val requiredPointsLabel = scope.findViewById<RemoteTextView>(R.id.requiredPointsLabel)
        val itemImage = scope.findViewById<ImageView>(R.id.image)
        val shadow = scope.findViewById<View>(R.id.shadow)
        // The styling is applied before scope.bind, so the binder receives views that are already
        // styled.
        originPrice.strikeThrough()
        shadow.setShadow()
        scope.bind(
            StickerRedeemBinder(
                title,
                scope,
                description,
                originPrice,
                discountedPrice,
                discountedPriceContainer,
                requiredPoints,
                itemImage,
                requiredPointsLabel,
                click
            )
        )
    }
}
