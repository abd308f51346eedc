/*
 * Binds an active challenge card and builds the adapter delegate for completed challenge rows.
 * bindChallengeItem fills the card's texts, icon, stamp strip and end date from an active
 * challenge, then hooks the offer-visible analytics and the tap listener. createDelegate matches
 * completed challenge items to the active challenge card layout and hands each new holder to
 * ChallengeItemDelegate. StampAdapter feeds the horizontal stamp strip, with one image per credit.
 */
package app.offers.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsManager
import app.image.ImageViewAction
import app.ui.adapter.delegate.ItemViewType
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ChallengeItem
import hu.jalbenex.core.domain.model.CompletedChallengeItem
import hu.jalbenex.core.ui.common.IconWithLoadingAndFallbackView
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Binds a challenge card: its texts, icon, progress, end date and tap. */
object ChallengeItemBinder {

    @Suppress("UNUSED_PARAMETER")
    fun bindChallengeItem(
        analytics: AnalyticsManager,
        location: BaseOfferEvent.Location,
        card: CardView,
        icon: ImageView,
        titleView: TextView,
        subtitleView: TextView,
        descriptionView: TextView,
        valueView: TextView,
        loadingIcon: IconWithLoadingAndFallbackView,
        recycler: RecyclerView,
        group: Group,
        dateView: TextView,
        divider: View,
        actionView: View,
        state: AccountRepository,
        item: ChallengeItem,
        context: Context,
        itemView: View,
        withOutline: Boolean,
        position: Int,
    ) {
        // Any item that is not ChallengeItem.Active returns before any view is touched, so a
        // recycled card keeps what an earlier bind left in it.
        val challenge = item as? ChallengeItem.Active ?: return
        titleView.text = challenge.title
        subtitleView.text = challenge.description
        descriptionView.isVisible = false
        // Completed credits fill the first slot of challenge_progress and required credits the
        // second.
        valueView.text = context.getString(R.string.challenge_progress, challenge.completedCredits, challenge.requiredCredits)
        loadingIcon.loadIcon(challenge.iconUrl, R.drawable.ic_stamp_collected)
        // The stamp group shows only when at least one credit is required; with 0 required credits
        // it is hidden.
        group.isVisible = challenge.requiredCredits > 0
        // A new layout manager and StampAdapter are set on every bind, so the strip always holds
        // this challenge's credits.
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = StampAdapter(challenge.credits)
        // Date reads dateTo as epoch milliseconds, and the pattern prints it as year.month.day in
        // the device's default locale.
        dateView.text = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(challenge.dateTo))
        // Each card gets its own transition name, keyed by the challenge id.
        itemView.transitionName = "challenge_${challenge.id}"
        // The lambda builds the event from the challenge, location and position; the !! requires
        // the factory to return a non-null event.
        analytics.bindOffer(itemView) { ChallengeOfferFactory(challenge, location, position).invoke()!! }
        itemView.setOnClickListener(ChallengeClickListener2(state, challenge, itemView, position))
    }

    /** The row type of the completed challenges. */
    fun bind(analyticsManager: AnalyticsManager, location: BaseOfferEvent.Location, addGlowRefs: ImageViewAction, listener: ChallengeClickListener): AdapterDelegate<List<Any>> =
        createDelegate(analyticsManager, location, addGlowRefs, listener)

    /**
     * Matches only rows whose item is a CompletedChallengeItem and inflates the active challenge
     * card layout for them. ChallengeItemDelegate wires each holder with the glow action,
     * analytics and listener. bind returns this unchanged.
     */
    fun createDelegate(analyticsManager: AnalyticsManager, location: BaseOfferEvent.Location, addGlowRefs: ImageViewAction, listener: ChallengeClickListener): AdapterDelegate<List<Any>> =
        ItemViewType(R.layout.rewards_item_active_challenge_card, { item, _, _ -> item is CompletedChallengeItem }) { holder ->
            ChallengeItemDelegate(addGlowRefs, analyticsManager, listener)(holder)
        }

    /** The credit dots of a challenge: a filled one per finished credit. */
    private class StampAdapter(private val credits: List<ChallengeItem.Credit>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each stamp is a bare ImageView made in code; no layout is inflated.
         */
        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(ImageView(parent.context)) {}

        /**
         * A finished credit gets the collected stamp, any other the empty one; the position
         * indexes credits directly.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as ImageView).setImageResource(
                if (credits[position].finished) R.drawable.ic_stamp_collected else R.drawable.ic_stamp_empty,
            )
        }

        /**
         * One stamp per credit, so an empty credit list shows no stamps.
         */
        override fun getItemCount() = credits.size
    }
}
