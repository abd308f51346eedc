/*
 * Holds the views of a coupon row in a delegate-adapter list, looked up from the delegate's item
 * view when the holder is made. It also carries the image loader and the list items, so a binder
 * can fill the row and wire its tap from this one object.
 */
package app.offers.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.CouponItem
import images.ImageLoader

/**
 * A coupon row's views, looked up once when the holder is built. A tap on the row opens the
 * coupon's detail.
 */
open class BaseDelegateViewHolder(
    @JvmField val delegate: AdapterDelegateViewHolder<CouponItem>,
    val items: List<Any>,
    val imageLoader: ImageLoader,
) {
    @JvmField
    val view: View = delegate.itemView

    /**
     * The position argument is ignored. The tapped view's nav controller opens the coupon detail
     * destination with the coupon's id under "couponId".
     */
    @JvmField
    val onCouponClick: (CouponItem, View, Int) -> Unit = { coupon, view, _ ->
        view.findNavController().navigate(R.id.couponDetailsFragment, bundleOf("couponId" to coupon.id))
    }

    /**
     * These four lookups run in the constructor, once per holder, not on each bind.
     */
    val titleView: TextView = delegate.findViewById(R.id.coupon_title)
    val imageView: ImageView = delegate.findViewById(R.id.coupon_image)
    val firstIconBackground: View = delegate.findViewById(R.id.coupon_first_icon_background)
    val secondIconBackground: View = delegate.findViewById(R.id.coupon_second_icon_background)
}
