/*
 * Function object that takes a Bitmap and navigates from the held DashboardFragment to the
 * advertisement dialog through CoroutineLauncher, passing the picture as the action's argument.
 */
package app.dashboard

import android.graphics.Bitmap
import navhost.NavControllerProvider
import app.ui.CoroutineLauncher
import hu.jalbenex.core.ui.dashboard.DashboardFragment

class AdvertisementPictureListener(private val fragment: DashboardFragment) : (Bitmap) -> Unit {

    override fun invoke(advertisementPicture: Bitmap) {
        CoroutineLauncher.navigate(
            NavControllerProvider.getNavController(fragment),
            ActionToAdvertisementDialog(
                advertisementPicture
            ),
            null
        )
    }
}
