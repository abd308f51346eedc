package navhost

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The NavController of the navigation host that holds a fragment. */
object NavControllerProvider {
    @JvmStatic
    fun getNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
