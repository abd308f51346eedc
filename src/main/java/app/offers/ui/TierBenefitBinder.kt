/*
 * Binds a tier benefit coupon row through a TierLevelViewHolder. It builds the offer for the
 * coupon and gives it to the handler, then sets the title, image, badge transition name and click
 * listener. Finally it picks the value icon from the value type and, when a tier level is set,
 * colors the value text, icons and backgrounds by that tier. The holder's item must be a
 * CouponItem.
 */
package app.offers.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.domain.model.CouponValueType
import app.ui2.ItemViewHolder
import clicks.setOnClick

class TierBenefitBinder(
    private val binder: TierLevelViewHolder,
    private val holder: ItemViewHolder,
) : (List<Any>) -> Unit {

    override fun invoke(p1: List<Any>) {
        val item = holder.item as CouponItem
        val context = binder.delegate.context
        val offer = TierBenefitOfferFactory(item, binder)
        binder.handler.bindOffer(binder.delegate.itemView, offer)
        // For an item with id "42" the description becomes "tierBenefits42".
        binder.delegate.itemView.contentDescription = "tierBenefits${item.id}"
        binder.titleView.text = item.title
        Glide.with(context).load(item.imageUrl).into(binder.imageView)
        binder.badgeView.transitionName = item.id
        binder.badgeView.setOnClick(CouponPositionClickListener(item, binder))
        val valueType = item.valueType
        // Regular and Advanced each get their own marker. Any other type, or a null type, maps to
        // 0, which clears the start drawable.
        val drawableStart = valueType?.let { type ->
            when (type) {
                CouponValueType.Regular -> R.drawable.ic_add_12pt
                CouponValueType.Advanced -> R.drawable.ic_flash_marker_12pt
                else -> 0
            }
        } ?: 0
        // A null value type hides the whole root view, though the value text below is still set.
        if (valueType == null) {
            binder.rootView.visibility = View.GONE
        } else {
            binder.rootView.visibility = View.VISIBLE
            binder.valueView.setCompoundDrawablesWithIntrinsicBounds(drawableStart, 0, 0, 0)
        }
        binder.valueView.text = item.getValueString(context)
        // With no tier level, the colors stay as they were on the recycled views.
        binder.tierLevel?.let { tier ->
            val color = ContextCompat.getColor(context, tier.textColor)
            binder.valueView.setTextColor(color)
            TextViewCompat.setCompoundDrawableTintList(binder.valueView, ColorStateList.valueOf(color))
            binder.secondaryIcon.setColorFilter(ContextCompat.getColor(context, tier.color))
            binder.primaryIcon.backgroundTintList = ContextCompat.getColorStateList(context, tier.color)
            binder.valueView.backgroundTintList = ContextCompat.getColorStateList(context, tier.color)
        }
    }
}
