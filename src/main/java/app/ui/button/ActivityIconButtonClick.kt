package app.ui.button

import androidx.activity.ComponentActivity

/** Goes back from the activity that hosts the button; does nothing without one. */
class ActivityIconButtonClick(private val activity: ComponentActivity?) : () -> Unit {
    override fun invoke() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
