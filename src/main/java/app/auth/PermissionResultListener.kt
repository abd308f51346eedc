/*
 * Forwards each permission result map to the requester's pending handler and drops the result when
 * no handler is set.
 */
package app.auth

import androidx.activity.result.ActivityResultCallback

class PermissionResultListener(
    private val requester: PermissionRequester
) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        requester.pendingCallback?.invoke(result)
    }
}
