/*
 * Click listener that picks one of two behaviours by id. Id 0 starts the location permission flow.
 * On API 29 it asks for fine and background location together; on other versions it asks for fine
 * location only and chains to PermissionOrQuitCallback. Any other id saves the consent checkbox
 * state through the view model.
 */
package ui.location

import android.Manifest
import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment
import hu.jalbenex.core.ui.permission.LocationServicesFragment
import hu.jalbenex.core.ui.profile.profileedit.ProfileEditConsentsFragment
import hu.jalbenex.core.ui.profile.profileedit.ProfileEditConsentsViewModel
import app.viewmodel.launch

class LocationConsentClickListener(
    private val target: Fragment,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (id) {

            0 -> {
                // Only API 29 exactly takes this path. From API 30, background location is asked
                // for in a separate later request, which PermissionOrQuitCallback does.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    val fragment = target as LocationServicesFragment
                    // Granting leads to LocationOrFuelCallback with id 0, and denial leads to
                    // BackgroundLocationDenied.
                    fragment.permissionRequester.requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ),
                        LocationOrFuelCallback(fragment, 0),
                        BackgroundLocationDenied(fragment),
                        null
                    )
                } else {
                    val fragment = target as LocationServicesFragment
                    fragment.permissionRequester.requestPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        PermissionOrQuitCallback(fragment, 0),
                        LocationDeniedCallback(fragment)
                    )
                }
            }

            
            else -> {
                val fragment = target as ProfileEditConsentsFragment
                val vm = fragment.viewModel as ProfileEditConsentsViewModel
                val binding = fragment.binding!!

                // The checkbox state is read on the click itself, so the coroutine saves the value
                // seen at that moment.
                val checked = binding.consentCheckbox.isChecked
                vm.launch {
                    vm.updateConsents(checked)
                }
            }
        }
    }
}
