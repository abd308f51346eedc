/*
 * Shows one station, taken from the navigation arguments, in a bottom sheet. The header holds the
 * name, address and distance, with a navigate button. Three tabs come below it: info, services and
 * fuel prices. onViewCreated builds one item list per tab, and PagesAdapter gives each page its
 * own RecyclerView with a fresh four-type delegation adapter from rowsAdapter. The presenter is
 * loaded with the station and the user's position. When it reports a loaded route, the distance
 * text switches from the station's own value to the route's kilometres and minutes.
 */
package hu.jalbenex.core.ui.miletor.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsManager
import app.auth.FuelIconMapper
import app.offers.ui.FuelPriceItemMatcher
import app.offers.ui.ServiceItemMatcher
import app.offers.ui.StationContactsMatcher
import app.offers.ui.TextGroupDelegateInit
import app.offers.ui.WorkingTimeBinder
import app.offers.ui.WorkingTimeFilter
import app.stationdetails.DetailsClickListener
import app.stationdetails.StationDetailsArgs
import app.stationdetails.StationDetailsPresenter
import app.stationdetails.StationLoadedState
import app.stationdetails.StationSheetPeekRunnable
import app.stationdetails.TabConfigurator
import app.ui2.TabData
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.FuelPriceItem
import hu.jalbenex.core.domain.model.MapBrand
import hu.jalbenex.core.domain.model.ServiceItem
import hu.jalbenex.core.domain.model.StationInfoContacts
import hu.jalbenex.core.domain.model.StationInfoWorkingTime
import views.StationDetailsState

/** A station's details in a bottom sheet: contacts and opening times, services, fuel prices. */
class StationDetailsFragment : Fragment() {

    @JvmField
    val args: Lazy<StationDetailsArgs> = lazy { StationDetailsArgs.fromBundle(requireArguments()) }

    @JvmField
    var binding: StationDetailsState? = null

    val analyticsManager: AnalyticsManager get() = appComponent().analyticsManager

    private val presenter: StationDetailsPresenter by lazy {
        // Scoped to this fragment, so a configuration change keeps the same presenter.
        ViewModelProvider(this, appComponent().viewModelFactory())[StationDetailsPresenter::class.java]
    }

    fun stationLocation(): LatLng = args.value.station.let { LatLng(it.latitude, it.longitude) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_station_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val views = StationDetailsState.bind(view).also { binding = it }
        val station = args.value.station
        views.name.text = station.name
        // Only the non-null parts are joined: an address with no city gives the address alone, and
        // both give "address, city".
        views.address.text = listOfNotNull(station.stationAddress, station.city).joinToString(", ")
        // detailsView is nullable, so layouts without the sheet skip the anchor and the peek
        // setup.
        views.detailsView?.anchorView = views.tabs
        views.navigate.setOnClickListener(DetailsClickListener(this, 0))
        val details = station.details
        // The info tab always has the contacts row; the working-time row appears only when
        // openingHours exist.
        val info = listOfNotNull(
            StationInfoContacts(details?.companyName, station.stationAddress, station.city, details?.phoneNumber,
                details?.internationalPhoneNumber, details?.email),
            details?.openingHours?.let {
                val allDay = getString(R.string.station_open_nonstop)
                // Each missing day reads as the nonstop text. A weekday of "6-22" with a null
                // Saturday shows "6-22" and the nonstop text.
                StationInfoWorkingTime(it.weekday ?: allDay, it.saturday ?: allDay, it.sunday ?: allDay)
            },
        )
        // The brand picks the fuel icon set, with a fixed default when the station has none.
        val brand = station.brand ?: MapBrand.MOL
        // Without details the prices list is empty and its tab shows no rows.
        val prices = details?.fuelPrices.orEmpty().map { FuelPriceItem(FuelIconMapper.fuelIconRes(it.fuel, brand), it.name, it.price) }
        // The page order must match the title order below: info, services, prices.
        val pages = listOf(info, station.services, prices)
        val titles = arrayOf(getString(R.string.station_details_info), getString(R.string.station_details_services), getString(R.string.station_details_prices))
        views.pages.adapter = PagesAdapter(pages)
        TabLayoutMediator(views.tabs, views.pages, TabConfigurator(views.tabs, titles.map { TabData(it) }.toTypedArray(), titles)).attach()
        // Posted to the sheet's message queue, so it runs after onViewCreated returns.
        views.detailsView?.let { sheet -> sheet.post(StationSheetPeekRunnable(this, BottomSheetBehavior.from(sheet))) }
        presenter.observe(viewLifecycleOwner, { state ->
            views.distance.text = (state as? StationLoadedState)?.let { getString(R.string.station_route_distance, it.distance.km, it.distance.minutes) }
                ?: station.getDistance(requireContext(), false)
        }, {})
        // The load starts after the observer is attached; myLocation may be null.
        presenter.load(station, args.value.myLocation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reference is dropped after the view goes, so the destroyed views are not held.
        binding = null
    }

    /** One list per tab. */
    private inner class PagesAdapter(private val pages: List<List<Any>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * There is one page per list, which is three here.
         */
        override fun getItemCount() = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(parent.context)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as RecyclerView).adapter = rowsAdapter().apply { setItems(pages[position]) }
        }
    }

    /**
     * Each row type has its own delegate: contacts, working times, services with icon and name,
     * and fuel prices with icon, name and price.
     */
    private fun rowsAdapter() = ListDelegationAdapter<List<Any>>(
        adapterDelegate<StationInfoContacts, Any>(R.layout.item_station_contacts, StationContactsMatcher) { TextGroupDelegateInit()(this) },
        adapterDelegate<StationInfoWorkingTime, Any>(R.layout.item_working_time, WorkingTimeFilter) { WorkingTimeBinder()(this) },
        adapterDelegate<ServiceItem, Any>(R.layout.item_station_service, ServiceItemMatcher) {
            bind {
                findViewById<ImageView>(R.id.serviceIcon).setImageResource(item.serviceIcon)
                findViewById<TextView>(R.id.serviceName).text = item.serviceName
            }
        },
        adapterDelegate<FuelPriceItem, Any>(R.layout.item_fuel_price, FuelPriceItemMatcher) {
            bind {
                findViewById<ImageView>(R.id.fuelIcon).setImageResource(item.fuelIcon)
                findViewById<TextView>(R.id.fuelName).text = item.fuelName
                findViewById<TextView>(R.id.fuelPrice).text = item.price
            }
        },
    )
}
