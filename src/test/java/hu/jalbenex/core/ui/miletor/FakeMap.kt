/*
 * Stands in for Google Maps under Robolectric. As a shadow of SupportMapFragment, it replaces
 * getMapAsync so that the ready callback fires synchronously with a GoogleMap backed by a dynamic
 * proxy. Each proxy records every call other than equals, hashCode and toString into the shared
 * calls list. A method that returns an interface gets a new proxy, so calls on those returned
 * objects land in the same list as calls on the map itself. calls is cleared on each getMapAsync,
 * so it holds only the calls made since the latest map was handed out.
 */
package hu.jalbenex.core.ui.miletor

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * The map that Google Maps would hand the station finder (it renders nothing here): the map
 * fragment calls back at once with a map that records the calls the app makes on it.
 */
@Implements(SupportMapFragment::class)
class FakeMap {

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        calls.clear()
        // Both factories get proxy delegates before the map is handed out, so camera updates and
        // bitmap descriptors the app builds inside onMapReady go through recording proxies too.
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java))
        BitmapDescriptorFactory.zza(fake(zzi::class.java))
        callback.onMapReady(GoogleMap(fake(IGoogleMapDelegate::class.java)))
    }

    companion object {
        /** The map's calls, by name with their arguments. */
        val calls = mutableListOf<Pair<String, List<Any?>>>()

        private val origin = LatLng(0.0, 0.0)

        /**
         * equals, hashCode and toString go by the proxy's identity and the interface's simple
         * name, so proxies work as map keys and set members without being recorded.
         */
        private fun <T> fake(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            val returns = method.returnType
            when {
                method.name == "equals" -> proxy === args[0]
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "toString" -> type.simpleName
                else -> {
                    // A method with no parameters arrives with null args, so orEmpty records it
                    // with an empty list.
                    calls += method.name to args.orEmpty().toList()
                    when {
                        // A fixed camera at the origin with zoom 12 and no tilt or bearing, so
                        // code that reads the camera position gets a value.
                        returns == CameraPosition::class.java -> CameraPosition(origin, 12f, 0f, 0f)
                        returns == VisibleRegion::class.java -> VisibleRegion(origin, origin, origin, origin, LatLngBounds(origin, origin))
                        // Interface results become new proxies, which record into the same calls
                        // list.
                        returns.isInterface -> fake(returns)
                        returns == java.lang.Boolean.TYPE -> false
                        returns == java.lang.Float.TYPE -> 0f
                        returns == Integer.TYPE -> 0
                        else -> null
                    }
                }
            }
        })
    }
}
