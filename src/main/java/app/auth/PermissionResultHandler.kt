package app.auth

/**
 * If permissions are empty, calls [onGranted] as if it they all granted. Otherwise if all of the requested permissions
 * were granted calls [onGranted], or if at least one permission not granted then calls [onPermanentlyDenied] if a permission
 * was permanently denied (the permission should be checked always, regardless of whether all of them were denied or not)
 * or [onDenied] if no permission permanently denied.
 */
class PermissionResultHandler(
    private val requester: PermissionRequester,
    private val onGranted: () -> Unit,
    private val onPermanentlyDenied: (() -> Unit)?,
    private val permissions: Array<String>,
    private val onDenied: (() -> Unit)?
) : Function1<Map<String, @JvmSuppressWildcards Boolean>, Unit> {
    override fun invoke(result: Map<String, Boolean>) {
        // Cleared first so each launch result reaches its handler only once.
        requester.pendingCallback = null
        if (result.isEmpty()) {
            onGranted.invoke()
        } else if (result.all { granted -> granted.value == true }) {
            onGranted.invoke()
        } else {
            if (onPermanentlyDenied != null) {
                // If at least one was permanently denied, call the onPermanentlyDenied
                val atLeastOnePermanentlyDenied = permissions.any { permission ->
                    result[permission] != true &&
                        !requester.fragment.shouldShowRequestPermissionRationale(permission)
                }
                if (atLeastOnePermanentlyDenied) {
                    onPermanentlyDenied.invoke()
                    // Returning here keeps onDenied from also running.
                    return
                }
            }
            // Also reached when onPermanentlyDenied is null.
            onDenied?.invoke()
        }
    }
}
