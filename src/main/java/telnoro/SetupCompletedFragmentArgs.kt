package telnoro

import android.os.Bundle
import androidx.navigation.NavArgs
import hu.jalbenex.core.ui.pap.setupflow.setupcompleted.SetupCompletedData

/** The set-up completed screen's argument "params": where the set-up flow was started. */
data class SetupCompletedFragmentArgs(val params: SetupCompletedData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SetupCompletedFragmentArgs(bundle.getSerializable("params") as SetupCompletedData)
    }
}
