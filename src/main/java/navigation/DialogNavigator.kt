package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

/** Opens a destination (a dialog, a screen) by its action or destination id. */
object DialogNavigator {
    @JvmStatic
    fun navigate(@IdRes id: Int, navController: NavController, args: Bundle?) = navController.navigate(id, args)
}
