/*
 * Tests the stations tab end to end under Robolectric against a BackendServer started fresh for
 * each test. openTab goes online, stores a session, builds the splash and then MainActivity,
 * selects the stations tab and keeps that tab's NavHostFragment for the helpers. settle runs the
 * looper clock and real time together so that answers from the backend can arrive. stations() lays
 * out the RecyclerView by hand, because rows exist only once it has been measured. The last test
 * swaps the map fragment for FakeMap and reads the calls it recorded.
 */
package hu.jalbenex.core.ui.miletor

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import component.stationFilterHolder
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.splash.SplashActivity
import hu.jalbenex.core.data.network.model.auth.TokenResponse
import hu.jalbenex.core.domain.model.stationfinderfilter.StationFilters
import hu.jalbenex.core.domain.model.stationfinderfilter.StationSpecificCoupon
import hu.jalbenex.core.ui.miletor.details.StationDetailsFragment
import hu.jalbenex.core.ui.rewards.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The stations tab, from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StationFinderTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    private lateinit var backend: BackendServer
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    @Before
    fun start() {
        // A new server for every test, stopped in stop().
        backend = BackendServer().start()
    }

    @After
    fun stop() = backend.stop()

    /** Starts the app with a stored session and opens the stations tab. */
    private fun openTab() {
        // The stations tab needs a connection.
        Screens.goOnline()
        app.component().persistentDataSource.token.write(TokenResponse("access", "refresh"), true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        settle()
        // Selecting the bottom navigation item switches tabs, and the tab's host fragment is then
        // found by its tag at index 2.
        activity.vb.bottomNavigation.selectedItemId = R.id.actionStations
        settle()
        host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#2") as NavHostFragment
    }

    /** Runs the main looper, its clock on, until the backend's answers have arrived. */
    private fun settle() = repeat(20) {
        // Twenty rounds of 100 ms looper time and 30 ms real sleep, about 2 s of looper time in
        // all. The looper time lets delayed posts run, and the sleeps give the backend's replies
        // time to arrive from other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private fun view(id: Int): View = host.requireView().findViewById(id)

    /** The addresses the station list shows. */
    private fun stations(): List<String> {
        val list = view(R.id.stationList) as RecyclerView
        // The list is measured and laid out by hand so that it creates its rows, and only rows
        // that fit in 1000 by 3000 pixels are read.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.stationAddress).text.toString() }
    }

    @Test
    fun theTabListsTheStationsNearestFirst() {
        openTab()
        // The backend's three stations, nearest first.
        assertEquals(listOf("Fo utca 1", "Vaci ut 99", "Ilica 10"), stations())
    }

    @Test
    fun aPickedPlaceSuggestionListsTheStationsAroundIt() {
        openTab()
        (view(R.id.searchInput) as EditText).setText("Zag")
        settle()
        val predictions = view(R.id.predictionsContainer) as RecyclerView
        predictions.measure(0, 0)
        predictions.layout(0, 0, 1000, 1000)
        predictions.getChildAt(0).performClick()
        settle()
        assertEquals("Ilica 10", stations().first())
        // Once a suggestion is picked, the suggestion list hides.
        assertEquals(View.GONE, predictions.visibility)
    }

    @Test
    fun aFilterByServiceKeepsTheStationsThatOfferItUntilItIsCleared() {
        openTab()
        view(R.id.filterButton).performClick()
        settle()
        // The filter screen becomes the host's primary navigation fragment.
        val filters = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val groups = filters.findViewById<android.view.ViewGroup>(R.id.filterGroups)
        (0 until groups.childCount).map { groups.getChildAt(it) }.filterIsInstance<CheckBox>().first { it.text == "Car wash" }.isChecked = true
        filters.findViewById<View>(R.id.applyFilters).performClick()
        settle()
        assertEquals(listOf("Fo utca 1"), stations())
        val badges = view(R.id.filterBadges) as RecyclerView
        badges.measure(0, 0)
        badges.layout(0, 0, 1000, 200)
        // Clearing the only filter badge removes the filter, so all three stations come back.
        badges.getChildAt(0).findViewById<View>(R.id.clearTextDown).performClick()
        settle()
        assertEquals(3, stations().size)
    }

    @Test
    fun theModeButtonSwitchesBetweenListAndMap() {
        openTab()
        view(R.id.displayModeButton).performClick()
        settle()
        assertEquals(View.VISIBLE, view(R.id.map).visibility)
        assertEquals(View.GONE, view(R.id.stationList).visibility)
    }

    /** Opens the details of the nearest station. */
    private fun openDetails(): View {
        openTab()
        // Lays the list out first; without this the list has no child to click.
        stations()
        (view(R.id.stationList) as RecyclerView).getChildAt(0).performClick()
        settle()
        return (host.childFragmentManager.primaryNavigationFragment as StationDetailsFragment).requireView()
    }

    @Test
    fun aStationOpensItsDetailsWhosePhoneDialsAndWhoseServicesAreNamed() {
        val root = openDetails()
        assertEquals("Budapest Fo utca", root.findViewById<TextView>(R.id.stationName).text.toString())
        val tabs = root.findViewById<com.google.android.material.tabs.TabLayout>(R.id.detailsTabs)
        assertEquals(3, tabs.tabCount)
        val pages = root.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.detailsPages)
        fun layOut() {
            // Exact 1000 by 2000 specs give the pager a size, so its current page is created and
            // can be searched.
            pages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            pages.layout(0, 0, 1000, 2000)
            settle()
        }
        layOut()
        val phone = root.findViewById<TextView>(R.id.phoneNumberTextField)
        assertEquals("+3614001000", phone.text.toString())
        phone.performClick()
        // Started activities are drained until one has ACTION_DIAL. If none is left, the sequence
        // ends and first throws.
        val dial = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_DIAL }
        assertEquals("tel:+3614001000", dial.dataString)
        // The answer gives no Sunday hours: open all day
        assertTrue(Screens.find(pages, "Open 0-24") != null)
        // The station, services and all, is kept when the app saves its state
        Parcel.obtain().apply { writeBundle(host.navController.saveState()) }.recycle()
        // The services tab names them as the filter screen does
        tabs.getTabAt(1)!!.select()
        layOut()
        assertTrue(Screens.find(pages, "Car wash") != null)
    }

    @Test
    fun navigateOffersTheMapsAppsTheWayToTheStation() {
        openDetails().findViewById<View>(R.id.navigate).performClick()
        // Same draining as for the dial intent, this time for the chooser.
        val chooser = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        @Suppress("DEPRECATION")
        val maps = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The inner intent carries the coordinates with eight decimals and is addressed to the
        // Google Maps app.
        assertEquals("google.navigation:q=47.49790000,19.04020000" to "com.google.android.apps.maps", maps.dataString to maps.`package`)
        // Exactly one navigation tap is logged to analytics.
        assertEquals(1, app.component().analyticsManager.log.count { it.name == "station_navigation_tap" })
    }

    @Test
    fun aCouponsStationFilterOpensTheFinderFiltered() {
        // Seeding the cached filters before the tab opens makes the finder start filtered to the
        // coupon's station, st-3, so only Vaci ut 99 is listed.
        app.component().stationFilterHolder.stationFilterDataSource.cachedFilters =
            StationFilters(coupon = StationSpecificCoupon("coupon-1", listOf("st-3"), "Coffee"))
        openTab()
        assertEquals(listOf("Vaci ut 99"), stations())
    }

    @Test
    @Config(shadows = [FakeMap::class], instrumentedPackages = ["com.google.android.gms.maps"])
    fun whereAmIMovesTheMapToTheUsersLocationOnceItIsKnown() {
        openTab()
        val finder = host.childFragmentManager.primaryNavigationFragment as MileTorFragment
        view(R.id.fab).performClick()
        assertEquals(1, app.component().analyticsManager.log.count { it.name == "where_am_i_tap" })
        // Before any location is known, the tap is logged but the camera is not animated.
        assertTrue(FakeMap.calls.none { it.first == "animateCamera" })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        finder.enableMyLocationOnMap()
        // With the permission granted and a last location set, the next tap can move the camera
        // there.
        finder.locationTracker!!.lastLocation = Location("fused").apply { latitude = 47.5; longitude = 19.04 }
        settle()
        view(R.id.fab).performClick()
        // The target is the first argument of the last newCameraPosition call recorded by the fake
        // camera factory.
        assertEquals(LatLng(47.5, 19.04), (FakeMap.calls.last { it.first == "newCameraPosition" }.second[0] as CameraPosition).target)
        assertTrue(FakeMap.calls.any { it.first == "animateCamera" })
    }
}
