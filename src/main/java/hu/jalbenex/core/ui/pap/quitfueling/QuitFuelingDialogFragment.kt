package hu.jalbenex.core.ui.pap.quitfueling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import hu.jalbenex.core.R

/**
 * Asks whether to leave the flow it was opened from ("data"): quitting leaves the pay-at-pump
 * screens, or the flow's own screens, for the screen they were started from.
 */
class QuitFuelingDialogFragment : DialogFragment() {

    val data get() = requireArguments().getSerializable("data") as QuitFuelingDialogData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_quit_fueling, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.quitFuelingContinue).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.quitFuelingQuit).setOnClickListener {
            val navController = findNavController()
            // The pay-at-pump graph is left as a whole; other flows go back past the screen that asked.
            if (!navController.popBackStack(R.id.pap_nav_graph, true)) {
                navController.popBackStack()
                navController.popBackStack()
            }
        }
    }
}
