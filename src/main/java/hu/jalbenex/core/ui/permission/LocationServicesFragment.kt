package hu.jalbenex.core.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.auth.MarketingCloudManager
import app.auth.PermissionRequester
import app.ui.BaseFragment
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.util.analytics.event.LocationSelectedEvent
import ui.location.LocationConsentClickListener
import ui.location.LocationDeniedCallback

/**
 * Explains why pay at the pump needs the location and asks for it. A grant goes back to the screen
 * that asked ([proceed]); a refusal leaves pay at the pump ([quit]).
 */
class LocationServicesFragment : BaseFragment() {

    val permissionRequester = PermissionRequester(this)

    val marketingCloudManager: MarketingCloudManager get() = appComponent().marketingCloudManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_location_services, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.allowLocation).setOnClickListener(LocationConsentClickListener(this, 0))
        view.findViewById<View>(R.id.denyLocation).setOnClickListener { LocationDeniedCallback(this)() }
    }

    fun reportStatus(status: LocationSelectedEvent.Status) = appComponent().analyticsManager.logEvent(LocationSelectedEvent(status))

    /** Hands the grant back to the screen that asked for it. */
    fun proceed() {
        setFragmentResult(REQUEST_KEY, bundleOf())
        findNavController().popBackStack()
    }

    /** Leaves pay at the pump. */
    fun quit() {
        findNavController().popBackStack(R.id.pap_nav_graph, true)
    }

    companion object {
        const val REQUEST_KEY = "LOCATION_SERVICES_REQUEST"
    }
}
