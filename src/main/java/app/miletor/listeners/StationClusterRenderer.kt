/*
 * Draws station clusters on the map. Each cluster shows a count label capped at "99+" and one
 * theme colour for every size. Each single station marker takes its icon, position, z-index and
 * anchor from its StationClusterItem, with the anchor values read from resources. MapInitCallback
 * installs it on the cluster manager.
 */
package app.miletor.listeners

import android.content.Context
import android.util.TypedValue
import app.auth.ThemeAttributes
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.StationClusterItem

internal class StationClusterRenderer(
    private val mContext: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<StationClusterItem>
) : DefaultClusterRenderer<StationClusterItem>(mContext, map, clusterManager) {

    /**
     * The bucket is the exact size, so every count gets its own label. For example, a cluster of 7
     * shows "7".
     */
    override fun getBucket(cluster: Cluster<StationClusterItem>): Int = cluster.size

    /**
     * Counts from 100 upward all share "99+", while 99 still shows "99".
     */
    override fun getClusterText(bucket: Int): String = if (bucket > 99) "99+" else bucket.toString()

    override fun getColor(clusterSize: Int): Int {
        // The size is ignored, and the colour is resolved from the theme's colorMarker attribute
        // on every call.
        return mContext.getColor(ThemeAttributes.resolveAttributeResourceId(mContext, R.attr.colorMarker))
    }

    override fun onBeforeClusterItemRendered(
        item: StationClusterItem,
        markerOptions: MarkerOptions
    ) {
        // xAnchor and yAnchor are resource ids. getValue with resolveRefs set to true follows
        // references, and the result is read as a float.
        val xAnchor = TypedValue()
            .apply { mContext.resources.getValue(item.xAnchor, this, true) }
            .getFloat()
        val yAnchor = TypedValue()
            .apply { mContext.resources.getValue(item.yAnchor, this, true) }
            .getFloat()

        // The item's own options are set here before the superclass processes markerOptions.
        markerOptions.icon(item.icon)
            .position(item.latLng)
            .zIndex(item.zIndex)
            .anchor(xAnchor, yAnchor)

        super.onBeforeClusterItemRendered(item, markerOptions)
    }
}
