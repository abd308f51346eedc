package bottomnav

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator

/** Records, per tab host, the class of the screen that tab now shows. */
class BottomNavigationListener(
    private val destinations: MutableLiveData<HashMap<Int, String>>,
    private val hostId: Int,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val className = (destination as? FragmentNavigator.Destination)?.className ?: return
        val map = destinations.value ?: HashMap()
        map[hostId] = className
        destinations.value = map
    }
}

/** Marks a screen that keeps working without a connection. */
interface CustomerOptionsAction
