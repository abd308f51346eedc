/*
 * Hosts the signed-in main screen: a bottom navigation bar whose tabs each own a navigation host
 * fragment, a floating action button, and promo and loyalty banners. onCreate sends users without
 * a stored token to the splash intent; otherwise it builds the layout and then the tabs, in
 * setupBottomNavigationBar on first creation or in onRestoreInstanceState after recreation. That
 * setup stores the tab tags and a live NavController that the tab, reselect and back-stack
 * listeners share. Connectivity changes show or dismiss a blocking alert and enable or disable
 * some tabs. ViewModel events and activity results open the reconsent, employee benefit, fraud
 * warning and loyalty card screens.
 */
package hu.jalbenex.core.controller.main

import app.main.callbacks.ConsoleToggleHandler
import app.analytics.AnalyticsManager
import analytics.AnalyticsTracker
import android.app.AlertDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import appupdate.UpdateComponentHolder
import appupdate.UpdateComponent
import appupdate.UpdateContextModule
import com.google.android.play.core.appupdate.AppUpdateManager as UpdateManager
import base.BaseActivity
import app.viewmodel.UiEvent
import app.ui2.BottomNavBackStackListener
import app.ui2.BottomNavigationCallback
import bottomnav.BottomNavigationListener
import app.persistence.PersistentDataSource
import app.ui2.BottomNavigationTabListener
import bottomnav.CustomerOptionsAction
import clicks.ClickBinder
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import crash.CrashReporter
import crashcore.LogEntryTask
import javax.inject.Provider as InstanceProvider
import extensions.ActivityExtensions
import facebook.FacebookManager
import fraud.FraudsterHelper
import host.ContentHost
import hu.jalbenex.core.CoreApplication
import host.CouponShownListener
import host.MainNavigation
import host.NavigationHost
import host.NetworkChangeListener
import host.ScreenHost
import host.ScrollToTopListener
import host.TabNavigation
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.employee.EmployeeBenefitDialogActivity
import hu.jalbenex.core.controller.fraud.FraudWarningActivity
import hu.jalbenex.core.controller.reconsent.ReconsentActivity
import hu.jalbenex.core.data.network.model.customer.FraudLevel
import hu.jalbenex.core.domain.model.TierLevel
import hu.jalbenex.core.ui.common.CoreBottomNavigationView
import hu.jalbenex.core.ui.rewards.RewardsData
import hu.jalbenex.core.util.ShortcutConfiguration
import hu.jalbenex.core.util.analytics.event.MainMenuTapEvent
import java.io.Serializable
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import diagnostics.Logger
import app.main.callbacks.BackPressCallback
import mainscreen.EmployeeBenefitResultCallback
import mainscreen.FabClickCallback
import mainscreen.InternetChangeObserver
import mainscreen.InternetListener
import app.main.callbacks.LoyaltyResultCallback
import mainscreen.MainBinding
import mainscreen.MainCallbacks
import mainscreen.MaintenanceCallback
import mainscreen.NavigateRunnable
import app.main.callbacks.NavRestoreRunnable
import mainscreen.OkClickListener
import app.main.callbacks.PendingActionCallback
import mainscreen.PendingFraudAction
import mainscreen.PendingResultHandler
import mainscreen.ReconsentResultCallback
import mainscreen.ThemeState
import mainscreen.TokenRefreshCallback
import mainscreen.UpdateFailureCallback
import mainscreen.UpdateFailureListener
import mainscreen.UpdateSuccessListener
import mainscreen.ViewState
import com.facebook.FacebookSdk
import setup.MinigameContent
import transition.PaletteCallback
import app.auth.ConnectivityLiveData
import app.auth.DebouncedClickListener
import app.auth.LoadingController
import app.auth.PermissionResult
import app.main.callbacks.MainResultHandler
import app.auth.MaintenanceStatus
import app.auth.inflateGraphWithExtensions
import app.auth.ShortcutHelper
import app.auth.StringResources
import app.auth.LiveValueHolder as TokenRefreshStateLiveData

class MainActivity : BaseActivity<MainViewModel, ViewState>(), MainNavigation, ContentHost, TabNavigation, ScreenHost,
    NavigationHost, AnalyticsTracker, InternetListener, MainCallbacks, ConsoleToggleHandler {

    /**
     * Holds the banner and console flags, the customer and the loyalty data read in onCreate.
     */
    @Inject
    internal lateinit var persistentDataSource: PersistentDataSource

    @Inject
    internal lateinit var fraudsterHelper: FraudsterHelper

    /**
     * Started instead of this screen when no token is stored, with flags that clear the existing
     * task.
     */
    @Inject
    internal lateinit var splashIntent: Intent

    /**
     * A provider, so each launchLoyaltyCard call gets an Intent from get() before adding its
     * extras.
     */
    @Inject
    internal lateinit var loyaltyCardIntent: InstanceProvider<Intent>

    /**
     * Initialized with the root view in onCreate, before the tabs are set up.
     */
    @Inject
    internal lateinit var bottomNavInitializer: MinigameContent

    @Inject
    internal lateinit var tokenRefreshStateLiveData: TokenRefreshStateLiveData

    @Inject
    internal lateinit var maintenanceConfigManager: MaintenanceStatus

    @Inject
    internal lateinit var shortcutHelper: ShortcutHelper

    @Inject
    internal lateinit var analyticsManager: AnalyticsManager

    @Inject
    internal lateinit var facebookManager: FacebookManager

    @Inject
    internal lateinit var logger: Logger

    /**
     * Read by the connectivity listener: null means no alert is shown; otherwise the class decides
     * whether the screen works offline.
     */
    var currentFragmentClass: Class<*>? = null
    /**
     * Set by launchLoyaltyCard; while true, a lost connection sets internetLostWhilePending
     * instead of showing the alert.
     */
    var loyaltyCardPending: Boolean = false
    var internetLostWhilePending: Boolean = false
    var pendingRefresh: Boolean = false
    var couponShownListenerRef: WeakReference<CouponShownListener>? = null
    var scrollToTopListenerRef: WeakReference<ScrollToTopListener>? = null
    /**
     * Filled only when the fraud level is Yellow. It holds the arguments that would otherwise have
     * gone straight to launchLoyaltyCard.
     */
    var pendingFraudAction: PendingFraudAction? = null
    /**
     * Limits the employee benefit dialog to one launch for each instance of this activity.
     */
    var employeeBenefitShown: Boolean = false
    /**
     * A one-shot flag: the next onStop clears it and skips its save and background marking.
     */
    var skipStopHandling: Boolean = false

    /**
     * Assigned in onCreate, only on the signed-in path; observeInternetState needs it to be set.
     */
    lateinit var internetAvailableLiveData: ConnectivityLiveData

    /**
     * Null until onCreate builds the layout, so events that arrive earlier leave the banner
     * untouched.
     */
    var offlineBanner: LoadingController? = null

    /** The notification permission request, which the home tab starts. */
    val permissionRequester = PermissionResult(this)

    /**
     * Built in onCreate after the network observer is registered.
     */
    lateinit var internetUnavailableAlert: AlertDialog

    /**
     * Maps each tab graph id to its host fragment tag, filled by setupBottomNavigationBar.
     */
    var fragmentTags: SparseArray<String>? = null

    lateinit var vb: MainBinding

    /**
     * Fed by a BottomNavigationListener on every tab's NavController; each one is created with
     * that tab's graph id.
     */
    val fragmentDestinationMap: MutableLiveData<HashMap<Int, String>> = MutableLiveData()

    /**
     * Replaced by a fresh instance on every setupBottomNavigationBar call; onSupportNavigateUp
     * reads its current value.
     */
    var currentNavController: MutableLiveData<NavController>? = null

    /**
     * Result launchers must be registered before the activity is started, so they are created as
     * fields during construction.
     */
    val fraudWarningLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PendingActionCallback(this),
    )

    val loyaltyCardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoyaltyResultCallback(this),
    )

    val reconsentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReconsentResultCallback(this),
    )

    val employeeBenefitLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EmployeeBenefitResultCallback(this),
    )

    companion object {
        // Index in the tab graph list of the default tab, whose host becomes the primary
        // navigation fragment.
        const val defaultPosition = 0
    }

    /**
     * When the fraud level is Yellow, it stores the message resource and bundle in
     * pendingFraudAction and opens FraudWarningActivity, whose result goes to
     * PendingActionCallback. Any other level calls launchLoyaltyCard at once with the same
     * arguments.
     */
    fun openLoyaltyCardChecked(integer: Int? = null, bundle: Bundle? = null) {
        if (fraudsterHelper.fraudLevel() == FraudLevel.Yellow) {
            pendingFraudAction = PendingFraudAction(this, integer, bundle)
            val intent = Intent(this, FraudWarningActivity::class.java)
            fraudWarningLauncher.launch(intent)
        } else {
            launchLoyaltyCard(integer, bundle)
        }
    }

    /**
     * Gets the factory from the CoreApplication component and asks ViewModelProvider, bound to
     * this activity's viewModelStore, for the MainViewModel. It throws IllegalStateException if
     * the application is not a CoreApplication, or if the component or the factory is null.
     */
    override fun createViewModel(): MainViewModel {
        val viewModel = (this.applicationContext as? CoreApplication)
            ?.component()?.viewModelFactory
            ?.run {
                ViewModelProvider(
                    this@MainActivity.viewModelStore,
                    this,
                    defaultViewModelCreationExtras
                )[MainViewModel::class.java]
            }
            ?: throw IllegalStateException(BaseActivity::class.simpleName + " should not be used without an Application that inherits from CoreApplication")
        return viewModel
    }

    /**
     * Only ThemeState has an effect. It tints the FAB with the state's color resource, using
     * SRC_IN so the icon's shape keeps the new color, and only when the colored_fragments resource
     * flag is true.
     */
    override fun render(viewState: ViewState) {
        when (viewState) {
            is ThemeState -> {
                if (resources.getBoolean(R.bool.colored_fragments)) {
                    val color = ContextCompat.getColor(this, viewState.color)
                    vb.fab.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }

    /**
     * Flips the stored flag and then re-applies it to the banner view, so the saved value and the
     * screen stay in step.
     */
    override fun toggleLoyaltyBanner() {
        persistentDataSource.isLoyaltyBannerVisible = !persistentDataSource.isLoyaltyBannerVisible
        updateLoyaltyBannerVisibility()
    }

    override fun toggleConsole() {
        persistentDataSource.isConsoleToggleEnabled = !persistentDataSource.isConsoleToggleEnabled
    }

    /**
     * Selects the menu item first, then posts the navigation so it runs on the UI thread after the
     * selection listener has switched the host fragment.
     */
    override fun navigateToTab(i: Int, withAnimation: Boolean, arguments: Bundle?) {
        vb.bottomNavigation.setSelectedItemId(i)
        vb.bottomNavigation.post(NavigateRunnable(this, i, withAnimation, arguments))
    }

    /**
     * Kept weakly so a fragment that registers itself is not held alive by the activity; get()
     * returns null once it has been collected.
     */
    override fun setScrollToTopListener(scrollToTopListener: ScrollToTopListener) {
        scrollToTopListenerRef = WeakReference(scrollToTopListener)
    }

    override fun handleEvent(event: UiEvent) {
        when (event) {
            is MainViewModel.ReconsentEvent -> {
                val consentList = event.consentList
                val intent = Intent(this, ReconsentActivity::class.java)
                // The list is sent as an array under RECONSENT_LIST_KEY, and the result goes to
                // ReconsentResultCallback.
                intent.putExtra("RECONSENT_LIST_KEY", consentList.toTypedArray())
                reconsentLauncher.launch(intent)
            }
            MainViewModel.CouponsShownEvent -> {
                couponShownListenerRef?.get()?.onCouponShown()
            }
            is MainViewModel.EmployeeBenefitEvent -> {
                // The flag is set before launching, so repeated events during the dialog do not
                // stack more dialogs.
                if (!employeeBenefitShown) {
                    employeeBenefitShown = true
                    val intent = Intent(this, EmployeeBenefitDialogActivity::class.java)
                    employeeBenefitLauncher.launch(intent)
                }
            }
            // Finishes the pending permission request as granted.
            MainViewModel.PermissionGrantedEvent -> permissionRequester.complete(true, false)
            is MainViewModel.LoadingEvent -> {
                offlineBanner?.set(event.visible, false)
            }
        }
    }

    override fun setBottomBarVisible(visible: Boolean) {
        vb.bottomBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Logs analytics only for reselection of one of the four known tabs, for example tapping
     * Rewards while Rewards is shown. Other ids return early and log nothing.
     */
    override fun onMenuItemTapped(item: MenuItem, reselected: Boolean) {
        if (reselected) {
            val name = when (item.itemId) {
                R.id.actionHome -> MainMenuTapEvent.MenuName.home_button
                R.id.actionStations -> MainMenuTapEvent.MenuName.stations
                R.id.actionRewards -> MainMenuTapEvent.MenuName.rewards
                R.id.actionProfile -> MainMenuTapEvent.MenuName.profile
                else -> return
            }
            analyticsManager.logEvent(MainMenuTapEvent(name))
        }
    }

    /**
     * Scrolls the current screen to the top only when the tap did not already pop the tab back to
     * its start destination.
     */
    override fun onTabTapped(wentBackToStart: Boolean) {
        if (!wentBackToStart) {
            scrollToTopListenerRef?.get()?.onScrollToTop()
        }
    }

    /**
     * Like navigateToTab, but the posted NavRestoreRunnable also carries the deep-link destination
     * id and the navigation options bundle.
     */
    override fun navigateToTabDestination(
        i: Int,
        defaultDeepLink: Int,
        arguments: Bundle?,
        navOptions: Bundle?,
    ) {
        vb.bottomNavigation.setSelectedItemId(i)
        vb.bottomNavigation.post(
            NavRestoreRunnable(this, i, defaultDeepLink, arguments, navOptions)
        )
    }

    override fun setCouponShownListener(couponShownListener: CouponShownListener) {
        couponShownListenerRef = WeakReference(couponShownListener)
    }
    override val contentView: View
        get() = vb.content

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityExtensions.component(this).inject(this)
        // Window features must be requested before any content is set, so this precedes
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setExitSharedElementCallback(PaletteCallback())
        window.setSharedElementsUseOverlay(false)
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        // A non-null token is the only check for whether the user is signed in here; a null token
        // takes the else branch below.
        val isMainLoggedIn = viewModel.persistentDataSource.getToken()
        if (isMainLoggedIn != null) {
            var isPaymentEnabled = false
            // The payment shortcut needs both the mobile_payment resource flag and the customer's
            // paymentEnabled; a missing customer counts as false.
            if (resources.getBoolean(R.bool.mobile_payment)){
                isPaymentEnabled = persistentDataSource.customer?.paymentEnabled ?: false
            }
            if (isPaymentEnabled) {
                shortcutHelper.addShortcut(ShortcutConfiguration.MOBILE_PAYMENT)
            }
            shortcutHelper.addShortcut(ShortcutConfiguration.SHOW_LOYALTY_CARD)

            analyticsManager.setCustomer(
                persistentDataSource.customer,
                persistentDataSource.appConfig.id()
            )
            // The tier string must match a TierLevel constant name exactly, or valueOf throws. A
            // null tier at any step passes null.
            analyticsManager.setTier(persistentDataSource.loyaltyData?.tier?.currentTier?.let { TierLevel.valueOf(it) })

            // Inflated against the content root without attaching, so the layout params are
            // resolved before setContentView adds it.
            val contentView =
                layoutInflater.inflate(R.layout.s_loyalty_main, ActivityExtensions.contentRoot(this), false)
            setContentView(contentView)
            vb = MainBinding(contentView)
            offlineBanner = LoadingController(vb.offlineBanner)

            // The loyalty card shortcut opens the card at once through the fraud check, before the
            // tabs exist.
            if(intent.action == "SHORTCUT_ACTION_SHOW_LOYALTY_CARD") {
                openLoyaltyCardChecked()
            }

            internetAvailableLiveData = ConnectivityLiveData(this)

            bottomNavInitializer.initialize(vb.root)

            // On recreation, onRestoreInstanceState sets up the tabs instead, so the setup runs
            // once per instance.
            if (savedInstanceState == null) {
                // Breadcrumb for the crash log
                val crashCore = CrashReporter.get().core
                val elapsed = System.currentTimeMillis() - crashCore.startTime
                val controller = crashCore.controller
                controller.executor.submit(LogEntryTask(controller, elapsed, "setupBottomNavigationBar called in onCreate"))
                setupBottomNavigationBar()
                // The pay-at-the-pump shortcut opens pay at pump in the home tab, where the tab's button leads.
                if (intent.action == ShortcutConfiguration.MOBILE_PAYMENT.action) {
                    navigateToTabDestination(R.id.actionHome, R.id.pap_nav_graph, null, null)
                }
            }

            // The menu view is the first child of the navigation view. Its third item sits under
            // the FAB and is made unclickable, so taps reach vb.fab, which ignores repeats within
            // 600 ms.
            val tabs = vb.bottomNavigation[0] as BottomNavigationMenuView
            val fab: BottomNavigationItemView = tabs.getChildAt(2) as BottomNavigationItemView
            fab.isClickable = false

            ClickBinder.setOnClickListener(
                vb.fab,
                DebouncedClickListener(600L, FabClickCallback(this))
            )

            // LiveData delivers only once this activity is started, so internetUnavailableAlert,
            // assigned below, exists before the first callback runs.
            observeInternetState(this, object : NetworkChangeListener {
                override fun onNetworkChanged(isConnected: Boolean) {
                    val currentFragmentClass = currentFragmentClass
                    if (currentFragmentClass != null) {
                        // Screens implementing CustomerOptionsAction never trigger the alert; for
                        // example, losing the connection on such a screen only disables tabs and
                        // updates the banner.
                        val isOfflineCapable =
                            CustomerOptionsAction::class.java.isAssignableFrom(currentFragmentClass)
                        if (!isConnected && !isOfflineCapable) {
                            if (!loyaltyCardPending) {
                                internetUnavailableAlert.show()
                            } else {
                                internetLostWhilePending = true
                            }
                        }
                    }
                    if (isConnected) {
                        internetUnavailableAlert.dismiss()
                    }
                    // Menu positions of the tabs that need a connection
                    for (i in listOf(1, 4)) {
                        // Needs at least five menu items, or getItem(4) throws.
                        vb.bottomNavigation.menu.getItem(i).isEnabled = isConnected
                    }
                    offlineBanner?.setOfflineVisible(isConnected, false)
                }

            })

            internetUnavailableAlert = AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(StringResources.getString(R.string.generic_no_internet_title, this, false))
                .setMessage(StringResources.getString(R.string.generic_no_internet_message, this, false))
                .setPositiveButton(
                    StringResources.getString(R.string.ok, this, false),
                    OkClickListener(this)
                )
                .create()
            tokenRefreshStateLiveData.observe(this, Observer(TokenRefreshCallback(this)))

            // Creates the shared update component lazily under a class lock, so concurrent callers
            // end up with a single instance.
            val updateComponent = synchronized(UpdateComponentHolder::class.java) {
                if (UpdateComponentHolder.instance == null) {
                    UpdateComponentHolder.instance = UpdateComponent(UpdateContextModule(applicationContext ?: this))
                }
                UpdateComponentHolder.instance
            }
            // Asks the Play Core update manager for update info; the failure path reports back to
            // this activity through UpdateFailureCallback.
            val appUpdateInfo = (updateComponent.managerProvider.get() as UpdateManager).appUpdateInfo
            appUpdateInfo.addOnSuccessListener(UpdateSuccessListener())
            appUpdateInfo.addOnFailureListener(UpdateFailureListener(UpdateFailureCallback(this)))

            // Automatic event logging and advertiser ID collection in the Facebook SDK are turned
            // on only when the facebook_logging resource flag is true.
            if (facebookManager.context.resources.getBoolean(R.bool.facebook_logging)) {
                FacebookSdk.setAutoLogAppEventsEnabled(true)
                FacebookSdk.setAdvertiserIDCollectionEnabled(true)
            }

            // Both banners are applied after setContentView, since they look up their views by id.
            updateLoyaltyBannerVisibility()

            updatePromoBannerVisibility()

        } else {
            // Closes this screen and restarts at the splash intent in a new, cleared task, so back
            // cannot return here.
            finish()
            startActivity(splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    override fun onDestroy() {
        // Drops the listener references so no fragment is reached after the activity is gone.
        couponShownListenerRef = null
        scrollToTopListenerRef = null
        super.onDestroy()
    }

    /**
     * Runs after onStart on recreation and rebuilds the tabs that onCreate skipped when the saved
     * state was non-null.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Breadcrumb for the crash log
        val crashCore = CrashReporter.get().core
        val elapsed = System.currentTimeMillis() - crashCore.startTime
        val controller = crashCore.controller
        controller.executor.submit(LogEntryTask(controller, elapsed, "setupBottomNavigationBar called in onRestoreInstanceState"))
        setupBottomNavigationBar()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onScreenStarted()
        val mainViewModel = viewModel
        // Starts loadOnStart in the ViewModel's launch scope on every start, after
        // onScreenStarted.
        mainViewModel.launch {
            mainViewModel.loadOnStart()
        }
        // Maintenance status is observed again on every start through MaintenanceCallback.
        maintenanceConfigManager.observe(MaintenanceCallback(this), true)
    }

    override fun onStop() {
        // When the flag is set, it is consumed so only this one stop is skipped.
        if (skipStopHandling) {
            skipStopHandling = false
        } else {
            val mainViewModel = viewModel
            // Cancels any running refresh, saves the data source and stores
            // KEY_APP_WENT_BACKGROUND as true in the app config preferences.
            mainViewModel.refreshJob?.cancel(null)
            val dataSource = mainViewModel.persistentDataSource
            dataSource.persist()
            val editor = dataSource.appConfig.preferences().edit()
            editor.putBoolean("KEY_APP_WENT_BACKGROUND", true)
            editor.commit()
        }
        super.onStop()
    }

    /**
     * Navigates up in the current tab's controller; it returns false when no tab controller has
     * been set up.
     */
    override fun onSupportNavigateUp(): Boolean = currentNavController?.value?.navigateUp() ?: false

    override fun togglePromoBanner() {
        persistentDataSource.isPromoBannerVisible = !persistentDataSource.isPromoBannerVisible
        updatePromoBannerVisibility()
    }

    fun getPersistentDataSource(): PersistentDataSource = persistentDataSource

    /**
     * Does nothing when the layout has no promo_message view. A tap on the banner stores false and
     * runs this method again, which hides it; the verify button, if present, opens the rewards
     * coupons.
     */
    fun updatePromoBannerVisibility() {
        findViewById<View>(R.id.promo_message)?.let { banner ->
            val isVisible = getPersistentDataSource().isPromoBannerVisible
            banner.visibility = if (isVisible) View.VISIBLE else View.GONE
            ClickBinder.setOnClickListener(banner) {
                getPersistentDataSource().isPromoBannerVisible = false
                updatePromoBannerVisibility()
            }
            val verifyButton: View? = findViewById(R.id.verify_button)
            if (verifyButton != null) {
                ClickBinder.setOnClickListener(verifyButton) {
                    openRewardsCoupons()
                }
            }
        }
    }

    /**
     * Does nothing when the layout has no loyalty_message view; otherwise it shows or hides the
     * banner from the stored flag.
     */
    fun updateLoyaltyBannerVisibility() {
        findViewById<View>(R.id.loyalty_message)?.let { banner ->
            val isVisible = getPersistentDataSource().isLoyaltyBannerVisible
            banner.visibility = if (isVisible) View.VISIBLE else View.GONE
            ClickBinder.setOnClickListener(banner) {
            }
        }
    }

    /**
     * Stores RewardsData in the bundle as Parcelable when it implements that interface, otherwise
     * as Serializable. If it implements neither, the bundle stays empty, and the Rewards tab still
     * opens with animation.
     */
    fun openRewardsCoupons() {
        val rewardsData = RewardsData(startDestinationRoute = "START_DESTINATION_COUPONS")
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RewardsData::class.java)) {
            bundle.putParcelable("rewardsData", rewardsData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RewardsData::class.java)) {
            bundle.putSerializable("rewardsData", rewardsData as Serializable)
        }
        navigateToTab(R.id.actionRewards, true, bundle)
    }

    /**
     * Builds one host fragment per graph, tagged bottomNavigation#0 to bottomNavigation#3, and
     * maps each graph id to its tag. Only the host whose graph id equals the selected menu item id
     * is attached; the rest are detached. Menu item ids must therefore equal the graph ids. The
     * shared refs and the tag map are handed to the listeners, then deep links are applied.
     */
    fun setupBottomNavigationBar() {
        val contentFragmentIds = listOf(R.navigation.survey_nav_graph, R.navigation.rewards_nav_graph, R.navigation.stations_nav_graph, R.navigation.my_invoices_nav_graph)

        val packageName = packageName
        val fragmentManager = supportFragmentManager
        val intent = intent
        val fragmentDestinationMap = fragmentDestinationMap

        val hostIdSet = SparseArray<String>()
        val currentNavController = MutableLiveData<NavController>()
        val defaultHostId = Ref.IntRef()
        // The NAV_ACTION names are passed to every graph inflation.
        val screenResNames = vb.bottomNavigation.resources.getStringArray(R.array.NAV_ACTION)

        for ((i, graphResId) in contentFragmentIds.withIndex()) {
            val hostTag = "bottomNavigation#$i"
            // Graph id 0 is passed because the graph is inflated and set just below.
            val navHostFragment = CoreBottomNavigationView.findOrAddNavHostFragment(fragmentManager, hostTag, 0)
            val graph = navHostFragment.inflateGraphWithExtensions(vb.bottomNavigation.resources, packageName, graphResId, screenResNames)
            navHostFragment.navController.setGraph(graph, null)
            val hostId = navHostFragment.navController.graph.id
            val destinationListener = BottomNavigationListener(fragmentDestinationMap, hostId)
            val navController = navHostFragment.navController
            navController.addOnDestinationChangedListener(destinationListener)
            // Records the host id of the first graph in the list, the survey graph, as the default
            // tab.
            if (i == defaultPosition) {
                defaultHostId.element = hostId
            }
            hostIdSet.put(hostId, hostTag)
            if (vb.bottomNavigation.getSelectedItemId() == hostId) {
                // The selected tab's controller becomes the initial value shared with the
                // listeners and with onSupportNavigateUp.
                currentNavController.setValue(navHostFragment.navController)
                CrashReporter.get().log("attach")
                val show = i == defaultPosition
                val transaction = fragmentManager.beginTransaction()
                transaction.attach(navHostFragment)
                // The default tab's host takes the back presses, as the tab listener's hosts do.
                if (show) {
                    transaction.setPrimaryNavigationFragment(navHostFragment)
                }
                transaction.commit()
            } else {
                CrashReporter.get().log("detach")
                val transaction = fragmentManager.beginTransaction()
                transaction.detach(navHostFragment)
                transaction.commit()
            }
        }
        // Shared with the listeners below, which update them as tabs change
        val currentHostTag = Ref.ObjectRef<String?>()
        currentHostTag.element = hostIdSet.get(vb.bottomNavigation.getSelectedItemId())
        val defaultHostTag = hostIdSet.get(defaultHostId.element)
        val defaultLogin = Ref.BooleanRef()
        // True when the selected tab is the default tab.
        defaultLogin.element = currentHostTag.element == defaultHostTag
        vb.bottomNavigation.setOnItemSelectedListener(
            BottomNavigationTabListener(
                this,
                vb.bottomNavigation,
                fragmentManager,
                hostIdSet,
                currentHostTag,
                defaultHostTag,
                defaultLogin,
                currentNavController
            )
        )
        vb.bottomNavigation.setOnItemReselectedListener(
            BottomNavigationCallback(
                this,
                vb.bottomNavigation,
                hostIdSet,
                fragmentManager,
                this
            )
        )
        for ((i, graphResId) in contentFragmentIds.withIndex()) {
            val hostTag = "bottomNavigation#${i}"
            val navHostFragment = CoreBottomNavigationView.findOrAddNavHostFragment(fragmentManager, hostTag, graphResId)
            // Each host in turn is offered the launch intent. A host that handles it gets its tab
            // selected, unless that tab is already selected.
            if (navHostFragment.navController.handleDeepLink(intent)) {
                if (vb.bottomNavigation.getSelectedItemId() != navHostFragment.navController.graph.id) {
                    vb.bottomNavigation.setSelectedItemId(navHostFragment.navController.graph.id)
                }
            }
        }
        fragmentManager.addOnBackStackChangedListener(
            BottomNavBackStackListener(
                defaultLogin,
                vb.bottomNavigation,
                fragmentManager,
                defaultHostTag,
                defaultHostId,
                currentNavController
            )
        )
        // Published only after all listeners are registered, replacing the value from any earlier
        // setup.
        this.currentNavController = currentNavController
        fragmentTags = hostIdSet

        // Destination changes and controller changes both go to PendingResultHandler, and the
        // permission result goes to MainResultHandler with code 0.
        fragmentDestinationMap.observe(this, Observer(PendingResultHandler(this)))
        permissionRequester.data.observe(this) { MainResultHandler(this, 0).invoke(it) }
        currentNavController.observe(this, Observer(PendingResultHandler(this)))
    }

    fun launchLoyaltyCard(
        @StringRes messageRes: Int?,
        extras: Bundle?,
    ) {
        // Set before launching, so a connection lost while the card screen is open is recorded
        // rather than alerted.
        loyaltyCardPending = true
        val intent: Intent = loyaltyCardIntent.get()
        // A null messageRes is also put as the extra. The extra bundle, when given, is merged on
        // top, and the result goes to LoyaltyResultCallback.
        intent.putExtra("extra_success_toast_message", messageRes)
        if (extras != null) {
            intent.putExtras(extras)
        }
        loyaltyCardLauncher.launch(intent)
    }

    /**
     * Wraps the listener in an InternetChangeObserver bound to the given owner. Callers must wait
     * until onCreate has set internetAvailableLiveData.
     */
    override fun observeInternetState(lifeCycleOwner: LifecycleOwner, networkChangeListener: NetworkChangeListener) {
        internetAvailableLiveData.observe(
            lifeCycleOwner,
            Observer(InternetChangeObserver(networkChangeListener))
        )
    }
}
