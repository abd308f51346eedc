/*
 * Fragment result callback that ignores the request key and bundle and reruns the fragment's
 * location check on the main dispatcher in its lifecycleScope, so the work is cancelled with that
 * scope.
 */
package pap.nav

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import hu.jalbenex.core.ui.pap.checklocation.CheckLocationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckLocationResultListener(private val fragment: CheckLocationFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.checkLocation()
        }
    }
}
