/*
 * Holds the station and the optional user location handed to the station details screen. Equality
 * and hashing cover both fields. fromBundle rebuilds an instance from navigation arguments and
 * requires both keys to be present: the station value must be non-null, while the location value
 * may be null.
 */
package app.stationdetails

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.args.BundleArgsHelper
import hu.jalbenex.core.domain.model.StationItem
import java.io.Serializable

class StationDetailsArgs(val station: StationItem, val myLocation: Location?) :
    NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StationDetailsArgs) {
            return false
        }
        if (station != other.station) {
            return false
        }
        if (myLocation != other.myLocation) {
            return false
        }
        return true
    }

    /**
     * Combines the hashes as 31 * station hash + location hash, with 0 for a null location, so two
     * instances that are equal by equals also get equal hashes.
     */
    override fun hashCode(): Int {
        var result = station.hashCode()
        result = 31 * result + (myLocation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StationDetailsFragmentArgs(stationItem=" +
            station +
            ", myPosition=" + myLocation +
            ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StationDetailsArgs {
            val __station: StationItem?
            if (!BundleArgsHelper.hasArgument(bundle, "bundle", StationDetailsArgs::class.java, "stationItem")) {
                throw IllegalArgumentException("Required argument \"stationItem\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(StationItem::class.java) ||
                Serializable::class.java.isAssignableFrom(StationItem::class.java)
            ) {
                __station = bundle["stationItem"] as StationItem?
            } else {
                throw UnsupportedOperationException(
                    StationItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null is still rejected, because station is non-null.
            if (__station == null) {
                throw IllegalArgumentException("Argument \"stationItem\" is marked as non-null but was passed a null value.")
            }
            val __myLocation: Location?
            if (!bundle.containsKey("myPosition")) {
                throw IllegalArgumentException("Required argument \"myPosition\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(Location::class.java) ||
                Serializable::class.java.isAssignableFrom(Location::class.java)
            ) {
                __myLocation = bundle["myPosition"] as Location?
            } else {
                throw UnsupportedOperationException(
                    Location::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return StationDetailsArgs(__station, __myLocation)
        }
    }
}
