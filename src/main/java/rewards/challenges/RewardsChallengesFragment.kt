/*
 * Turns each rewards UI state into one flat list for the challenges screen and shows it through a
 * CompositeAdapter, where every item kind has its own layout, matcher and delegate. In the ready
 * state, active special-offer challenges go to the top, or else a consent info card may go there.
 * Next come active items, which are the scratch card, minigames and active challenges, and last
 * the completed challenges. The list lives in viewModel.items, and closing the consent card edits
 * it in place. While special offers are shown, a game rotation vector sensor feeds one rotation
 * matrix element and the list width to the glow callbacks in glowSensorListeners. Registration
 * happens after each ready render and on resume, and unregistration happens on pause.
 */
package rewards.challenges

import android.annotation.SuppressLint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import hu.jalbenex.core.CoreApplication
import app.auth.ListItem
import app.auth.RotationMatrixHolder
import app.navigation.ActionNavDirections
import app.offers.ui.ActiveChallengeItemPredicate
import app.offers.ui.AuthRequiredCheck
import app.offers.ui.ChallengeClickListener
import app.offers.ui.ChallengeItemBinder
import app.offers.ui.ChallengeItemDelegate
import app.offers.ui.ComposeDelegate
import app.offers.ui.ConsentInfoCardItem
import app.offers.ui.ConsentInfoMatcher
import app.offers.ui.ConsentItemDelegate
import app.offers.ui.ContentItemDelegate
import app.offers.ui.ContentItemMatcher
import app.offers.ui.EmptyItemDelegate
import app.offers.ui.createErrorDelegate
import app.offers.ui.MinigameFilter
import app.offers.ui.NoActiveChallengesItem
import app.offers.ui.NoCompletedChallengesItem
import app.offers.ui.NoOpDelegate
import app.offers.ui.OfferItemDelegateFactory
import app.offers.ui.ScratchCardItemDelegateFactory
import app.offers.ui.createShimmerDelegate
import app.offers.ui.SpecialOfferHeaderItem
import app.rewards2.PunchcardChallengeDestination
import app.rewards2.PagerDataLoading
import app.rewards2.RewardsReadyState
import app.rewards2.RewardsUiState
import app.rewards2.SimpleChallengeDestination
import app.ui.adapter.CompositeAdapter
import app.ui.adapter.delegate.ItemViewType
import app.ui.delegate.FunctionAdapter
import navigation.DialogNavigator
import app.ui.getSensorManager
import app.ui.navigateTo
import navhost.NavControllerProvider
import app.ui.resolveString
import app.ui.showHelpPopup
import app.viewmodel.ViewModelProviding
import app.viewmodel.ViewModelScope
import app.api.mapping.ScratchCardLambda
import extensions.appComponent
import hu.jalbenex.core.data.network.model.loyalty.ScratchCardRequest
import hu.jalbenex.core.data.network.model.loyalty.campaigns.ScratchCard
import hu.jalbenex.core.R
import hu.jalbenex.core.databinding.FragmentRewardsChallengesBinding
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignViewType
import hu.jalbenex.core.domain.delegate.PersonalizedConsentConfig
import hu.jalbenex.core.domain.model.ActiveChallengeItem
import hu.jalbenex.core.domain.model.ChallengeItem
import hu.jalbenex.core.domain.model.CompletedChallengeItem
import hu.jalbenex.core.domain.model.ErrorView
import hu.jalbenex.core.domain.model.RewardsChallengesHeader
import hu.jalbenex.core.domain.model.RewardsChallengesShimmerLoadingView
import hu.jalbenex.core.util.ChallengesScreenOpen
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent
import hu.jalbenex.core.ui.rewards.BaseRewardsFragment
import hu.jalbenex.core.ui.rewards.RewardsViewModel

class RewardsChallengesFragment :
    BaseRewardsFragment<FragmentRewardsChallengesBinding, RewardsViewModel, RewardsUiState>(
        binder = FragmentRewardsChallengesBinding::bind
    ),
    ChallengeClickListener,
    SensorEventListener {

    /**
     * Kept so onPause can unregister this listener. It stays null until registerSensorListener
     * runs with special offers present.
     */
    private var sensorManager: SensorManager? = null

    /**
     * Emptied together with glowSensorListeners at the start of every ready render.
     */
    private val listenerSet = mutableSetOf<Any>()

    /**
     * Built on first access, which is in onViewCreated or in renderState. Each ItemViewType pairs
     * a layout used as view type with a matcher that picks its items and a delegate that binds
     * them.
     */
    val adapter: CompositeAdapter by lazy {
        val location = BaseOfferEvent.Location.rewards
        val offerItemDelegateFactory =
            OfferItemDelegateFactory.create(analyticsManager, location, 8f, OfferItemClickHandler(this))
        // Minigame filter items call navigateToMinigame when used.
        val minigameDelegate = ComposeDelegate(::navigateToMinigame)
        val composeDelegate = ItemViewType(
            viewType = R.layout.rewards_item_minigame_filter,
            matcher = MinigameFilter,
            delegate = minigameDelegate,
        )
        // The challenge delegate gets addGlowReferences, so its cards can add callbacks that
        // onSensorChanged later drives.
        val challengeItemDelegate = ItemViewType(
            viewType = R.layout.rewards_item_active_challenge_card,
            matcher = ActiveChallengeItemPredicate,
            delegate = ChallengeItemDelegate(::addGlowReferences, analyticsManager, this)
        )
        // The binder is handed the same glow callback and this fragment as click listener, just
        // like the active challenge delegate.
        val binder = ChallengeItemBinder.bind(analyticsManager, location, ::addGlowReferences, this)
        // Scratching a card calls scratch, which reports it and then reloads the rewards.
        val scratchCardItem = ScratchCardItemDelegateFactory.create(analyticsManager, location, ::scratch)
        val header = ItemViewType(
            viewType = R.layout.item_rewards_empty,
            matcher = { item, _, _ -> item is NoActiveChallengesItem },
            delegate = EmptyItemDelegate()
        )
        // The placeholder for an empty completed section binds nothing.
        val item = ItemViewType(
            viewType = R.layout.item_rewards_empty_completed,
            matcher = { item, _, _ -> item is NoCompletedChallengesItem },
            delegate = NoOpDelegate()
        )

        val error = createErrorDelegate()
        val shimmer = createShimmerDelegate()
        // Clicking the consent info card shows a help popup anchored at the clicked view, with the
        // consent tooltip text and a direction to the profile menu item.
        val clickListener =
            { view: View ->
                showHelpPopup(
                    ActionNavDirections(R.id.menu_item_profile),
                    view,
                    R.string.tooltip_text_consent,
                    true
                )
            }
        val consentInfoItem = ItemViewType(
            viewType = R.layout.item_rewards_consent_info,
            matcher = ConsentInfoMatcher,
            delegate = FunctionAdapter(clickListener, 1),
        )
        val contentInfoItem = ItemViewType(
            viewType = R.layout.item_content_info,
            matcher = ContentItemMatcher,
            delegate = ContentItemDelegate(),
        )
        // The consent delegate gets two callbacks, one to open the personalized consent modal and
        // one to close the info card.
        val delegate = ConsentItemDelegate(
            analyticsManager,
            PersonalizedConsentConfig.CHALLENGE,
            ::navigateToPersonalizedConsentModal,
            ::closeConsentInfoCard
        )
        val consentItem = ItemViewType(
            viewType = PersonalizedConsentConfig.CHALLENGE.viewTypeResId,
            matcher = AuthRequiredCheck,
            delegate = delegate,
        )

        // All twelve item types are passed as varargs.
        CompositeAdapter(
            *arrayOf(
                offerItemDelegateFactory,
                composeDelegate,
                challengeItemDelegate,
                binder,
                scratchCardItem,
                header,
                item,
                error,
                shimmer,
                consentInfoItem,
                contentInfoItem,
                consentItem
            )
        )

    }

    /**
     * The scope is fixed to Parent.DEFAULT, so the view model comes from the parent fragment's
     * store. Any fragment that asks that store for RewardsViewModel under the same key gets the
     * same instance. This throws when the application is not a CoreApplication or there is no
     * parent fragment.
     */
    override fun createViewModel(): RewardsViewModel {
        val scope: ViewModelScope = ViewModelScope.Parent.DEFAULT
        val application = context?.applicationContext as? CoreApplication
        val factory = application?.appComponent?.viewModelFactory
            ?: throw IllegalStateException(
                "${ViewModelProviding::class.simpleName} should not be used without an Application that inherits from CoreApplication"
            )
        return when (scope) {
            ViewModelScope.Self ->
                ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[RewardsViewModel::class]

            is ViewModelScope.Parent -> {
                val parent = parentFragment ?: throw IllegalStateException("No parent Fragment")
                val key = scope.key
                // A non-null key picks a named slot in the parent's store. Otherwise the
                // provider's default key for the class is used.
                if (key != null) {
                    ViewModelProvider(
                        parent.viewModelStore,
                        factory,
                        parent.defaultViewModelCreationExtras
                    )[key, RewardsViewModel::class]
                } else {
                    ViewModelProvider(
                        parent.viewModelStore,
                        factory,
                        parent.defaultViewModelCreationExtras
                    )[RewardsViewModel::class]
                }
            }
        }
    }

    override fun scrollToTop() {
        // Does nothing when the view binding is gone.
        binding?.challengesRecyclerView?.scrollToPosition(0)
    }

    override fun getLayoutId() = R.layout.fragment_rewards_challenges

    @SuppressLint("NotifyDataSetChanged")
    override fun renderState(viewState: RewardsUiState) {

        // The state is stored before it is drawn, so the base class can read the latest state.
        this.uiState = viewState

        when (viewState) {
            RewardsUiState.Empty -> {
                // The list is left as it was, and only pull-to-refresh is turned off.
                challengesBinding.swipeRefreshLayout.isEnabled = false
            }

            is PagerDataLoading -> {
                challengesBinding.swipeRefreshLayout.isEnabled = false
                // While loading, the whole list is replaced by a single shimmer placeholder.
                adapter.items = listOf(RewardsChallengesShimmerLoadingView)
                adapter.notifyDataSetChanged()
            }

            is RewardsReadyState -> {
                // Delegates add glow callbacks again as they bind the new items, so the old
                // callbacks are dropped first.
                glowSensorListeners.clear()
                listenerSet.clear()
                val rewardsPagerData = viewState.rewardsPagerData
                val loyaltyData = rewardsPagerData?.loyaltyData
                if (loyaltyData == null) {
                    // With no loyalty data, only the backend error row is shown and no sensor is
                    // registered.
                    adapter.items = listOf(ErrorView.REWARDS_BACKEND)
                } else {
                    val specialOfferHeader = resolveString(R.string.special_offers_header, false)
                    // The view model's list is cleared and refilled on every ready render.
                    // closeConsentInfoCard edits the same list later.
                    val items = viewModel.items
                    items.clear()
                    val challengesBySpecialOffer =
                        loyaltyData.challengesData.challenges.groupBy { it.isSpecialOffer && it.active }
                    val challenges = challengesBySpecialOffer[false]?.toMutableList() ?: mutableListOf()
                    val specialOffers = challengesBySpecialOffer[true]?.toMutableList() ?: mutableListOf()
                    // This flag also decides whether registerSensorListener starts the rotation
                    // sensor.
                    viewModel.hasSpecialOffers = specialOffers.isNotEmpty()
                    if (viewModel.hasSpecialOffers) {
                        items.add(SpecialOfferHeaderItem(specialOfferHeader))
                        items.addAll(specialOffers.map { ActiveChallengeItem(it) })
                    } else {
                        val consentAccepted =
                            viewModel.persistence.customer?.isPersonalizedOffersConsentAccepted ?: false
                        // Without special offers the consent card takes their place at the top of the list
                        if (!consentAccepted && viewModel.shouldShowConsentInfoCard() && challenges.isNotEmpty()) {
                            // The list was just cleared, so the header and the card are its first
                            // two items. closeConsentInfoCard relies on this.
                            items.add(SpecialOfferHeaderItem(specialOfferHeader))
                            items.add(ConsentInfoCardItem)
                        }
                    }

                    val activeChallenges = challenges.filter { it.active }
                    val scratchCardData = loyaltyData.challengesData.scratchCardData
                    val minigames = loyaltyData.challengesData.minigames
                    val activeItems = ArrayList<ListItem>()
                    if (activeChallenges.isNotEmpty()) {
                        // The header is added only when there are active challenges. A scratch
                        // card or minigames alone get no header here.
                        activeItems.add(RewardsChallengesHeader(false, false))
                    }
                    if (scratchCardData != null) {
                        activeItems.add(scratchCardData)
                    }
                    activeItems.addAll(minigames)
                    activeItems.addAll(activeChallenges.map { ActiveChallengeItem(it) })
                    // Minigames do not count toward "empty". With only minigames, the list shows
                    // the minigames first, then the header and the empty item.
                    if (activeChallenges.isEmpty() && scratchCardData == null && specialOffers.isEmpty()) {
                        activeItems.add(RewardsChallengesHeader(false, false))
                        activeItems.add(NoActiveChallengesItem())
                    }
                    // The active section is empty only when special offers exist and there are no
                    // active challenges, scratch card or minigames. In that case the rate-the-app
                    // trigger is skipped.
                    if (activeItems.isNotEmpty()) {
                        rateTheAppHandler.onTriggerEvent(ChallengesScreenOpen, requireActivity())
                    }
                    items += activeItems

                    val completedChallenges = challenges.filter { !it.active }
                    val completedItems = ArrayList<ListItem>()
                    // Zero completed challenges give a header and the empty item. One gives a
                    // header and that challenge. With three, the list gets
                    // RewardsChallengesHeader(true, true) and only the first challenge.
                    if (completedChallenges.isEmpty()) {
                        completedItems.add(RewardsChallengesHeader(true, false))
                        completedItems.add(NoCompletedChallengesItem())
                    } else if (completedChallenges.size == 1) {
                        completedItems.add(RewardsChallengesHeader(true, false))
                        completedItems += completedChallenges.map { CompletedChallengeItem(it) }
                    } else {
                        // Only the first completed challenge is listed, the header offers the rest
                        completedItems.add(RewardsChallengesHeader(true, true))
                        completedItems += completedChallenges.subList(0, 1).map { CompletedChallengeItem(it) }
                    }
                    items += completedItems

                    // closeConsentInfoCard edits viewModel.items and then only notifies the
                    // adapter.
                    adapter.items = items
                    // Runs after the list and hasSpecialOffers are set. Without special offers it
                    // does nothing.
                    registerSensorListener()
                }
                // Runs for both the error row and the built list.
                adapter.notifyDataSetChanged()
                challengesBinding.swipeRefreshLayout.isRefreshing = false
                challengesBinding.swipeRefreshLayout.isEnabled = true
                // The final enabled state is decided by isFullyValid.
                challengesBinding.swipeRefreshLayout.isEnabled = viewState.isFullyValid
            }

            is RewardsUiState.Error -> {
                // On error the list stays as it was. Refresh is enabled again so the user can
                // retry, and the spinner stops.
                challengesBinding.swipeRefreshLayout.isEnabled = true
                challengesBinding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Does nothing without special offers. If the device has no game rotation vector sensor,
     * sensorManager is still set but nothing is registered.
     */
    fun registerSensorListener() {
        if (viewModel.hasSpecialOffers) {
            sensorManager = requireActivity().getSensorManager().also {
                it.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)?.also { sensor ->
                    it.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST, SensorManager.SENSOR_DELAY_UI)
                }
            }
        }
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        // requireView throws if it is called before the view exists or after it is destroyed.
        return requireView().findViewById(R.id.swipeRefreshLayout)
    }

    /**
     * Accuracy changes do not affect the glow, so they are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onPause() {
        super.onPause()
        // Stops sensor updates while the screen is not in front. onResume starts them again.
        sensorManager?.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        registerSensorListener()
    }

    override fun onSensorChanged(event: SensorEvent) {
        // This is null when the binding is gone, and it is passed on to every callback as is.
        val recyclerViewWidth = binding?.challengesRecyclerView?.width

        when (event.sensor.type) {
            Sensor.TYPE_GAME_ROTATION_VECTOR -> {
                val rotationVector = event.values

                // Each event overwrites the shared holder's array in place. Every glow callback
                // then gets its element 6 together with the list width.
                val rotation = RotationMatrixHolder.rotationMatrix
                SensorManager.getRotationMatrixFromVector(rotation, rotationVector)
                glowSensorListeners.forEach {
                    it(rotation[6], recyclerViewWidth)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is handled by ChallengesRefreshListener, which holds this fragment.
        challengesBinding.swipeRefreshLayout.setOnRefreshListener(
            ChallengesRefreshListener(
                this
            )
        )
        // This first access builds the lazy adapter.
        challengesBinding.challengesRecyclerView.adapter = adapter
        analyticsManager.trackImpressions(challengesBinding.challengesRecyclerView, requireActivity())
    }

    override fun onChallengeClick(item: ChallengeItem, v: View, pos: Int) {
        // The click is tracked before navigation, with the item's title, id and adapter position.
        trackOfferClick(BaseOfferEvent.OfferType.challenge, item.title, item.id, pos, false)
        // Only simple and punchcard challenges open a detail screen. Clicks on other view types
        // are tracked and nothing else happens.
        when (item.viewType) {
            CampaignViewType.Simple_challange_view -> navigateTo(SimpleChallengeDestination(item.id), v, true)
            CampaignViewType.Punchcard_view -> navigateTo(PunchcardChallengeDestination(item.id), v, true)
        }
    }

    /**
     * Throws if used before the view is created or after it is destroyed.
     */
    private val challengesBinding
        get() = binding!!

    /**
     * Opens the consent modal as a dialog destination, with no arguments.
     */
    private fun navigateToPersonalizedConsentModal() {
        DialogNavigator.navigate(
            R.id.personalized_consent_modal_destination,
            NavControllerProvider.getNavController(this),
            null
        )
    }

    /** Sends the scratch card as scratched, then loads the rewards again, which show its reward. */
    private fun scratch(card: ScratchCard) {
        val repository = appComponent().newLoyaltyRepository()
        // The member id is null when no customer is stored in persistence.
        val request = ScratchCardRequest(card.campaignId, viewModel.persistence.customer?.loyaltyProgramMemberId)
        viewModel.launch {
            repository.performServiceCall(true) { ScratchCardLambda(repository, request)() }
            // A forced refresh renders a new ready state, so the scratched card's result appears.
            viewModel.refresh(forceRefresh = true)
        }
    }

    private fun closeConsentInfoCard() {
        // Drops the special offer header and the consent info card at the top of the list
        val items = viewModel.items
        // Nothing checks what the first two items are. Call this only while the list starts with
        // the header and the card. removeFirst throws on an empty list.
        items.removeFirst()
        items.removeFirst()
        // Saves when the card was dismissed, using the current wall-clock time in milliseconds.
        viewModel.persistence.lastSpecialOffersInfoCardDismissedDateTime = System.currentTimeMillis()
        adapter.notifyDataSetChanged()
    }
}
