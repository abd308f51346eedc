package app.offers.ui

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.analytics.AnalyticsManager
import app.ui.adapter.delegate.ItemViewType
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.delegate.PersonalizedConsentConfig
import hu.jalbenex.core.domain.model.ActiveChallengeItem
import hu.jalbenex.core.domain.model.RewardsChallengesHeader
import hu.jalbenex.core.domain.model.dashboard.ScratchCardData
import hu.jalbenex.core.data.network.model.loyalty.campaigns.ScratchCard
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent
import hu.jalbenex.core.util.analytics.event.PersonalizedOfferConsentCardEvent
import app.auth.ListItem
import hu.jalbenex.core.ui.common.RemoteTextView
import rewards.challenges.CloseConsentInfoAction
import rewards.challenges.ConsentInfoClickHandler
import rewards.challenges.PersonalizedConsentNavigator

/** The screen that a challenge row reports its taps to. */
typealias AccountRepository = ChallengeClickListener

typealias ChallengeOwner = ChallengeClickListener

/** The card that invites the member to personalised offers. */
object ConsentInfoCardItem : ListItem

class NoActiveChallengesItem : ListItem

class NoCompletedChallengesItem : ListItem

data class SpecialOfferHeaderItem(val title: String) : ListItem

object ConsentInfoMatcher : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int) = item is ConsentInfoCardItem
}

/** The section headers: special offers, active and completed challenges. */
object ContentItemMatcher : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int) = item is SpecialOfferHeaderItem || item is RewardsChallengesHeader
}

/** The personalised-offers consent card, listed as its config. */
object AuthRequiredCheck : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int) = item is PersonalizedConsentConfig
}

/** Sets up a section header: its title and, for the completed challenges, the "show all" link. */
class ContentItemDelegate(private val onShowAll: ConsentInfoClickHandler? = null) : (AdapterDelegateViewHolder<*>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewHolder<*>) {
        val title = holder.findViewById<RemoteTextView>(R.id.contentTitle)
        val showAll = holder.findViewById<RemoteTextView>(R.id.contentShowAll)
        val header = ChallengeHeaderBinder(title, holder, showAll, onShowAll ?: ConsentInfoClickHandler())
        holder.bind { payloads ->
            when (val item = holder.item) {
                is SpecialOfferHeaderItem -> {
                    title.text = item.title
                    showAll.visibility = View.GONE
                }
                else -> header(payloads)
            }
        }
    }
}

/** Sets up the consent card: a tap starts the consent flow, its close button hides the card. */
class ConsentItemDelegate(
    private val analyticsManager: AnalyticsManager,
    private val config: PersonalizedConsentConfig,
    private val navigate: () -> Unit,
    private val close: () -> Unit,
) : (AdapterDelegateViewHolder<*>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewHolder<*>) {
        analyticsManager.bindOffer(holder.itemView) { ConsentCardVisibleEventFactory(config).invoke()!! }
        holder.itemView.setOnClickListener(ConsentStartClickListener(analyticsManager, config, PersonalizedConsentNavigator(navigate)))
        holder.itemView.findViewById<View>(R.id.consentClose)
            ?.setOnClickListener(ConsentCloseClickListener(analyticsManager, config, CloseConsentInfoAction(close)))
    }
}

/** The row type of the special offers: active challenges marked as such, drawn with an outline. */
object OfferItemDelegateFactory {
    fun create(analyticsManager: AnalyticsManager, location: BaseOfferEvent.Location, elevation: Float, listener: ChallengeClickListener): AdapterDelegate<List<Any>> =
        ItemViewType(R.layout.rewards_item_active_challenge_card, { item, _, _ -> item is ActiveChallengeItem && item.item.isSpecialOffer }) { holder ->
            val card = holder.findViewById<CardView>(R.id.card)
            card.cardElevation = elevation
            holder.bind(
                ActiveChallengeItemBinder(
                    {}, holder.findViewById(R.id.icon_view), analyticsManager, location, card,
                    holder.findViewById(R.id.title_text_view), holder.findViewById(R.id.subtitle_text_view),
                    holder.findViewById(R.id.description_text_view), holder.findViewById(R.id.value_text_view),
                    holder.findViewById(R.id.icon), holder.findViewById(R.id.recycler_view), holder.findViewById(R.id.coupons_group),
                    holder.findViewById(R.id.date_text_view), holder.findViewById(R.id.bottom_divider), holder.findViewById(R.id.loading_view),
                    listener, holder,
                ),
            )
        }
}

/** The row type of the scratch card: its campaign, then its reward once scratched; a tap on an unscratched card scratches it. */
object ScratchCardItemDelegateFactory {
    fun create(analyticsManager: AnalyticsManager, location: BaseOfferEvent.Location, onScratch: (ScratchCard) -> Unit): AdapterDelegate<List<Any>> =
        app.ui.adapter.ItemViewType(R.layout.rewards_item_scratch_card, { item, _, _ -> item is ScratchCardData }) { holder ->
            analyticsManager.bindOffer(holder.itemView) { ScratchCardOfferFactory(holder, location).invoke()!! }
            holder.bind {
                val card = holder.item<ScratchCardData>().scratchCard
                holder.findViewById<TextView>(R.id.title_text_view).text = card.campaignName
                holder.findViewById<TextView>(R.id.description_text_view).text =
                    if (card.scratched) card.rewardText.orEmpty() else holder.getString(R.string.scratch_card_hint)
                holder.itemView.setOnClickListener { if (!card.scratched) onScratch(card) }
            }
        }
}

/** The end of the completed challenges list. */
object CompletedFooterItem : ListItem

class CompletedFooterMatcher : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int) = item is CompletedFooterItem
}

/** A row with nothing to set up. */
object EmptyAdapterSetup : (AdapterDelegateViewHolder<*>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewHolder<*>) = Unit
}
