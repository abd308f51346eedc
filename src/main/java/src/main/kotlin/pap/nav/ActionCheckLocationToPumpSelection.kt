/*
 * Navigation action from the location check to pump selection; every arguments read returns a new
 * Bundle holding the station id under "pumpStationId".
 */
package pap.nav

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionCheckLocationToPumpSelection(val pumpStationId: String) : NavDirections {
    override val actionId = 2131361902

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("pumpStationId", pumpStationId)
            return result
        }
}
