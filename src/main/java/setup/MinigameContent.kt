package setup

import android.view.View
import java.lang.ref.WeakReference

/** Keeps the main screen's root, over which a minigame is shown. */
class MinigameContent {
    var root: WeakReference<View>? = null
        private set

    fun initialize(root: View) {
        this.root = WeakReference(root)
    }
}
