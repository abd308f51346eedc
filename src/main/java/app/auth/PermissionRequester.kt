/*
 * Requests runtime permissions from a fragment through a launcher registered at construction,
 * which passes its result map to PermissionResultListener and on to pendingCallback. A request
 * either calls onGranted at once, when every permission is already held, or stores a
 * PermissionResultHandler in pendingCallback and launches the system dialog. That handler clears
 * the field when it runs.
 */
package app.auth

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionRequester(val fragment: Fragment) {
    var pendingCallback: PermissionResultHandler? = null

    /**
     * The launcher is created during construction because registerForActivityResult must be called
     * before the fragment is created.
     */
    private val permissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultListener(this)
    )

    fun requestPermission(
        permission: String,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null
    ) = requestPermissions(arrayOf(permission), onGranted, onDenied, null)

    fun requestPermissions(
        permissions: Array<String>,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)?,
        onPermanentlyDenied: (() -> Unit)?
    ) {
        if (permissions.isEmpty()) {
            throw IllegalStateException("At least one permission should be specified in the requiredPermissions array")
        }

        val context = fragment.context
            ?: // Can't do anything without a context
            return

        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                continue
            }
            // Request the permissions unless all of them are granted
            pendingCallback = PermissionResultHandler(this, onGranted, onPermanentlyDenied, permissions, onDenied)
            permissionLauncher.launch(permissions)
            return
        }
        // If all were granted call with onGranted
        onGranted()
    }
}
