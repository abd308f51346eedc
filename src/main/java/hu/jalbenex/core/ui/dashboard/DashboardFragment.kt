package hu.jalbenex.core.ui.dashboard

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavOptions
import hu.jalbenex.core.domain.model.pap.summary.FuelingTransaction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsManager
import app.auth.MarketingCloudManager
import app.dashboard.ActionDashboardToSelectFuelAmountOptions
import app.dashboard.ActionDashboardToSetupFlowIntro
import app.dashboard.ActionDashboardToStationPrefilter
import app.dashboard.BaseDeepLinkRoute
import app.dashboard.DashboardBackgroundRunnable
import app.dashboard.DashboardClickListener
import app.dashboard.DashboardLoadHandler
import app.dashboard.DashboardResumeAction
import app.dashboard.HandleDialogResultAction
import app.dashboard.OngoingBannerFunction
import app.dashboard.PasswordPromptClickListener
import app.dashboard.DashboardLoadingState
import app.dashboard.DashboardReadyState
import app.dashboard.DashboardRefreshingState
import app.dashboard.DashboardSwipeListener
import app.dashboard.DebugMenuClickListener
import app.dashboard.DebugMenuLongClickListener
import app.dashboard.DeepLinkHandler
import app.dashboard.DelegatedActionLambda
import app.dashboard.PayAtPumpClickListener
import app.dashboard.PinResetOrFuelAmountLambda
import app.dashboard.PumpQrParser
import app.dashboard2.DashboardRows
import app.ui.adapter.CompositeAdapter
import app.persistence.PersistentDataSource
import app.ui.CoroutineLauncher
import app.ui.BaseFragment
import app.viewmodel.UiEvent
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.data.network.model.customer.FraudLevel
import hu.jalbenex.core.domain.model.pap.PaymentBundle
import hu.jalbenex.core.ui.pap.pin.reset.PinResetFragment
import hu.jalbenex.core.ui.pap.setupflow.intro.SetupFlowStartingPoint
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment
import hu.jalbenex.core.domain.model.dashboard.DashboardData
import calbedex.widget.storiesRowDelegate
import ext.observeNavigationResult
import extensions.navigateTo
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import hu.jalbenex.core.domain.model.dashboard.CalbedexMeData
import navhost.NavControllerProvider
import kotlin.jvm.internal.Ref

/**
 * The home tab: the member's name, tier, points and card number, the inbox button and the
 * rows (the coupon carousel among them). Pull to refresh reloads it from the backend.
 */
class DashboardFragment : BaseFragment() {

    private val component get() = (requireContext().applicationContext as CoreApplication).component()

    val viewModel: DashboardViewModel by lazy {
        ViewModelProvider(this, component.viewModelFactory())[DashboardViewModel::class.java]
    }

    val analytics: AnalyticsManager get() = component.analyticsManager

    fun analytics(): AnalyticsManager = analytics

    val persistentDataSource: PersistentDataSource get() = component.persistentDataSource

    val mainActivity: MainActivity? get() = activity as? MainActivity

    val maintenanceConfigManager get() = component.maintenanceStatus

    private var swipeRefresh: SwipeRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.dashboardSwipeRefresh).apply {
            setOnRefreshListener(DashboardSwipeListener(this@DashboardFragment))
        }
        view.findViewById<View>(R.id.dashboardInboxButton).setOnClickListener(DashboardClickListener(this, 0))
        view.findViewById<View>(R.id.dashboardPayAtPumpButton).setOnClickListener(PayAtPumpClickListener(this))
        // Debug builds open the debug menu on a long press on the member's name.
        if (resources.getBoolean(R.bool.debugMode)) view.findViewById<View>(R.id.dashboardMemberName).setOnLongClickListener(DebugMenuLongClickListener(this))
        // Other builds ask for a password on every 15th tap on it.
        else view.findViewById<View>(R.id.dashboardMemberName).setOnClickListener(PasswordPromptClickListener(Ref.IntRef(), this))
        // Back online the dashboard's data is loaded again; offline it is shown from the offline copy.
        mainActivity?.internetAvailableLiveData?.observe(viewLifecycleOwner) { DashboardLoadHandler(this).invoke(it) }
        view.findViewById<RecyclerView>(R.id.dashboardRows).adapter = DashboardRows.adapter(this)
        view.findViewById<RecyclerView>(R.id.dashboardStories).adapter = ListDelegationAdapter(storiesRowDelegate(this)).apply { items = listOf(CalbedexMeData) }
        viewModel.observe(viewLifecycleOwner, ::render, ::handleEvent)
        // A pump's QR link that opened the app starts pay at pump at that pump.
        DeepLinkHandler(this).handleLink(PumpQrParser()) { qrData -> viewModel.launch { PaymentCheckCoroutine(viewModel, qrData) } }
        if (viewModel.dashboardData == null) {
            refreshDashboard(false, true)
            viewModel.loadDashboardOnce(true)
        }
        view.findViewById<View>(R.id.dashboardOngoingBanner).setOnClickListener { OngoingBannerFunction(this).invoke() }
        // A PIN reset from the pay-at-pump PIN input returns here: its toast, then the set-up flow again.
        observeNavigationResult(PinResetFragment.KEY_PIN_RESET_SUCCESS, PinResetOrFuelAmountLambda(this, 0))
        // The banner tapped while another screen covered the home tab brought it back, to handle the tap here.
        if (arguments?.getBoolean(ONGOING_BANNER_TAPPED) == true) onOngoingBannerTapped().also { arguments?.remove(ONGOING_BANNER_TAPPED) }
        // While notifications are off, the notification permission is asked for (Android 13 and later).
        if (Build.VERSION.SDK_INT >= 33 && !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
            mainActivity?.permissionRequester?.request(Manifest.permission.POST_NOTIFICATIONS) { if (isAdded) HandleDialogResultAction(this).invoke(it) }
    }

    override fun onResume() {
        super.onResume()
        view?.post(DashboardBackgroundRunnable(this))
        // The inbox's unread count, each time the home tab shows (also back from the inbox).
        view?.findViewById<TextView>(R.id.dashboardInboxBadge)?.let { MarketingCloudManager.requestSdk(DelegatedActionLambda(it, 0)) }
    }

    override fun onDestroyView() {
        swipeRefresh = null
        super.onDestroyView()
    }

    /** Pull to refresh also reloads the ongoing fueling while the gesture is enabled. */
    fun isPullToRefreshEnabled(): Boolean = swipeRefresh?.isEnabled == true

    /** The ongoing fueling's banner was tapped: the fueling's summary opens, in the pay-at-pump flow. */
    fun onOngoingBannerTapped() = NavControllerProvider.getNavController(this).run {
        navigate(R.id.pap_nav_graph)
        navigate(R.id.summaryFragment, null, NavOptions.Builder().setPopUpTo(R.id.setupFlowIntroFragment, true).build())
    }

    /** The banner of a pending subscription payment; with [id], the only pending one, it names that subscription. */
    fun handlePendingSubscription(id: String?) {
        val banner = view?.findViewById<TextView>(R.id.dashboardPendingSubscription) ?: return
        banner.visibility = if (viewModel.hasPendingSubscriptionBanner) View.VISIBLE else View.GONE
        val title = viewModel.dashboardData?.loyaltyData?.subscriptionData?.subscriptions?.find { it.id == id }?.title
        banner.text = title?.let { getString(R.string.dashboard_subscription_pending_named, it) } ?: getString(R.string.dashboard_subscription_pending)
    }

    private fun showOngoingBanner(transaction: FuelingTransaction?) {
        val banner = view?.findViewById<TextView>(R.id.dashboardOngoingBanner) ?: return
        banner.visibility = if (transaction != null) View.VISIBLE else View.GONE
        banner.text = transaction?.let { getString(R.string.dashboard_ongoing_fueling, it.stationName.orEmpty(), it.pumpNumber ?: 0) }
    }

    fun refreshDashboard(forceRefresh: Boolean, showLoading: Boolean) =
        viewModel.launchDashboardLoad(forceRefresh, showLoading)

    fun reloadDashboard() = refreshDashboard(true, true)

    fun refresh() = refreshDashboard(true, false)

    /** Opens the member's loyalty card (through the fraud warning at fraud level Yellow), with [extras]. */
    fun openLoyalty(extras: Bundle?) = mainActivity?.openLoyaltyCardChecked(null, extras)

    fun showSuccessToast(resId: Int) = Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()

    fun showErrorToast(resId: Int) = Toast.makeText(requireContext(), resId, Toast.LENGTH_LONG).show()

    /** The error [resId] with its [reason] (a string resource, or null), in the toast of the home tab. */
    fun showErrorToast(resId: Int, reason: Int?, subtext: Int?) =
        Toast.makeText(requireContext(), listOfNotNull(resId, reason ?: subtext).joinToString("\n") { getString(it) }, Toast.LENGTH_LONG).show()

    /** Opens the pay-at-pump set-up flow, which returns to [startingPoint]'s screen. */
    @Suppress("UNUSED_PARAMETER")
    fun startSetupFlow(startingPoint: SetupFlowStartingPoint, typeOfPayment: TypeOfPayment, isPostPayment: Boolean?) =
        CoroutineLauncher.navigate(NavControllerProvider.getNavController(this), ActionDashboardToSetupFlowIntro(startingPoint), null)

    /** The debug menus: one list dialog whose items run the actions of [actions], by label. */
    fun showDebugMenu(actions: Map<String, Function0<*>>) {
        val labels = actions.keys.toTypedArray()
        AlertDialog.Builder(requireContext()).setItems(labels, DebugMenuClickListener(actions, labels)).show()
    }

    /** Overrides the stored customer's fraud level ([level] null clears it). */
    fun setFraudLevel(level: FraudLevel?) {
        persistentDataSource.customerData = persistentDataSource.customerData?.copy(fraudLevel = level)
    }

    companion object {
        private const val ONGOING_BANNER_TAPPED = "ONGOING_BANNER_TAPPED"
    }

    private fun render(state: BaseDeepLinkRoute) {
        swipeRefresh?.isRefreshing = state == DashboardLoadingState || state == DashboardRefreshingState
        if (state is DashboardReadyState) state.data?.let(::bind)?.also { DashboardResumeAction(this).invoke() }
    }

    private fun handleEvent(event: UiEvent) {
        when (event) {
            is DashboardViewModel.DashboardError, is DashboardViewModel.LoyaltyError, is DashboardViewModel.CampaignError ->
                showErrorToast(R.string.dashboard_load_error)
            DashboardViewModel.StartSetupFlow -> startSetupFlow(SetupFlowStartingPoint.DASHBOARD, TypeOfPayment.Fueling, null)
            is DashboardViewModel.PumpStationReadyFromQR -> NavControllerProvider.getNavController(this)
                .navigate(ActionDashboardToSelectFuelAmountOptions(PaymentBundle(event.pumpStation, event.pump)))
            is DashboardViewModel.OngoingTransactionReady -> showOngoingBanner(event.ongoingTransaction)
            // The data reloaded back online (LoadingStateCoroutine) is drawn from the offline copy.
            DashboardViewModel.NoOpState -> refreshDashboard(false, false)
            // A saved prefilter opens the stations tab's finder; one of several values is picked first.
            is DashboardViewModel.StationPrefilterReady -> if (event.shouldNavigateToPrefilterScreen)
                NavControllerProvider.getNavController(this).navigate(ActionDashboardToStationPrefilter(event.prefilterPresentationModel!!))
            else navigateTo(R.id.navigation_station_finder)
            else -> Unit
        }
    }

    private fun bind(data: DashboardData) {
        val root = view ?: return
        val customer = persistentDataSource.customer
        root.findViewById<TextView>(R.id.dashboardMemberName).text = customer?.firstName.orEmpty()
        root.findViewById<TextView>(R.id.dashboardCardNumber).text =
            customer?.loyaltyProgramMemberId?.let { getString(R.string.dashboard_card_number, it) }.orEmpty()
        val tierometer = data.loyaltyData?.tierometerData
        root.findViewById<TextView>(R.id.dashboardTier).text = tierometer?.currentTier?.getName(requireContext()).orEmpty()
        root.findViewById<TextView>(R.id.dashboardPoints).text =
            tierometer?.let { getString(R.string.dashboard_points, it.securityPoints) }.orEmpty()
        (root.findViewById<RecyclerView>(R.id.dashboardRows).adapter as CompositeAdapter).apply {
            items = DashboardRows.items(data)
            notifyDataSetChanged()
        }
    }
}
