/*
 * Extends BaseDelegateViewHolder for coupon rows. Two icon views are looked up at construction.
 * applyTint gives one color resource to both icons as a color filter and to their inherited
 * background views as a tint.
 */
package app.offers.ui

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.domain.model.CouponItem
import images.ImageLoader

class TintedIconViewHolder(
    delegate: AdapterDelegateViewHolder<CouponItem>,
    items: List<Any>,
    imageLoader: ImageLoader
) : BaseDelegateViewHolder(delegate, items, imageLoader) {

    val firstIcon = delegate.findViewById<ImageView>(2131364112)
    val secondIcon = delegate.findViewById<ImageView>(2131362155)

     /**
      * Each icon and its background get the same color, so after this call both icons look alike.
      */
     fun applyTint() {
        secondIcon.setColorFilter(ContextCompat.getColor(delegate.context, 2131102047))
        secondIconBackground.backgroundTintList = ContextCompat.getColorStateList(delegate.context, 2131102047)
        firstIcon.setColorFilter(ContextCompat.getColor(delegate.context, 2131102047))
        firstIconBackground.backgroundTintList = ContextCompat.getColorStateList(delegate.context, 2131102047)
    }
}
