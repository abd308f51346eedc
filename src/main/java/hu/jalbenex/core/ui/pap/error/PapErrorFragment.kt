package hu.jalbenex.core.ui.pap.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import hu.jalbenex.core.R

/**
 * A pay-at-pump error screen; its destination's label says what went wrong. After a refused payment
 * it goes back to the overview to pay again, after the others it leaves the pay-at-pump screens (the
 * maintenance error, shown before them, just closes).
 */
class PapErrorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pap_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val destination = navController.currentDestination
        view.findViewById<TextView>(R.id.papErrorText).text = destination?.label
        view.findViewById<View>(R.id.papErrorClose).setOnClickListener {
            if (destination?.id == R.id.paymentAuthFailedDialog || !navController.popBackStack(R.id.pap_nav_graph, true)) navController.popBackStack()
        }
    }
}
