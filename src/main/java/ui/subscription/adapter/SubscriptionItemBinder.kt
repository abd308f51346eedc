/*
 * Fills one subscription row from the scope's current item each time it is called, ignoring the
 * payloads. It tags the row with the item id, loads the primary image center-cropped through Glide
 * and sets the title. It also wires both click handlers to the scope, then configures the status
 * badge from the item's reusability.
 */
package ui.subscription.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.auth.StringResources
import app.ui.adapter.AdapterDelegateScope
import clicks.setOnClick
import com.bumptech.glide.Glide
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem

class SubscriptionItemBinder(
    private val holder: AdapterDelegateScope,
    private val imageView: ImageView,
    private val titleView: TextView,
    private val containerView: View,
    private val badgeView: View,
    private val statusView: TextView,
    private val itemClickListener: (SubscriptionItem, AdapterDelegateScope) -> Unit,
    private val buttonClickListener: (SubscriptionItem, AdapterDelegateScope) -> Unit

) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        // Every access casts the current item to SubscriptionItem. The row must only hold
        // subscription items, as SubscriptionItemPredicate selects, or the cast throws.
        holder.itemView.tag = (holder.item as SubscriptionItem).id

        holder.context.let {
            Glide.with(it).load((holder.item as SubscriptionItem).imagePrimary).centerCrop().into(imageView)
            titleView.text = (holder.item as SubscriptionItem).title
            containerView.setOnClick(ButtonClickHandler(buttonClickListener, holder))
            holder.itemView.setOnClick(ItemClickHandler(itemClickListener, holder))
            // The badge is shown first so that a row hidden on an earlier bind becomes visible
            // again. Only the 0, 1 and null branch hides it.
            badgeView.isVisible = true

            // -1, 0, 1 and a missing value are special reusability values; any other shows the redeem count
            when ((holder.item as SubscriptionItem).reusability) {
                -1 -> {
                    // Reusability -1 shows only a calendar icon at the badge's start, and the text
                    // is cleared.
                    statusView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.vec_calendar,
                        0,
                        0,
                        0
                    )
                    statusView.text = null
                }

                0, 1, null -> {
                    badgeView.isVisible = false
                }

                else -> {
                    // This clears any calendar icon left from an earlier -1 binding. A missing
                    // subscription instance or redeem list gives a count of 0.
                    statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    statusView.text = StringResources.format(
                        R.string.hu_jalbenex_ui_yahka_subscription_reward_required_redeem_items_msg,
                        it,
                        (holder.item as SubscriptionItem).subscriptionInstance?.redeemItems?.count() ?: 0
                    )
                }
            }
        }
    }
}
