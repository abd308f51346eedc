package hu.jalbenex.core.ui.pap.setupflow.loader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.pap.AuthenticationSource
import hu.jalbenex.core.ui.pap.pin.PinInputData
import kotlinx.coroutines.launch
import setupflow.SetupFlowViewModel

/** Shown while the set-up flow works out its next step, then hands on to it. */
class SetupFlowLoaderDialogFragment : DialogFragment() {

    private val viewModel by lazy { ViewModelProvider(this, appComponent().viewModelFactory())[SetupFlowViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = requireArguments().getSerializable(ARG_DATA) as SetupFlowLoaderData
        val navController = findNavController()
        viewLifecycleOwner.lifecycleScope.launch {
            // Whether the member has a PIN: the stored answer, or the backend's when nothing is stored
            // (a PIN set on another device), which is stored for the next step's choice.
            appComponent().newPaymentInteractor().getHasPin(false, null)
            dismiss()
            val next = viewModel.nextDestination(data)
            val args = if (next != R.id.pinInputFragment) bundleOf(ARG_DATA to data)
            else bundleOf(ARG_DATA to PinInputData(AuthenticationSource.SETUP_FLOW, data.isPostPayment, data.fromOngoingTransaction, data.typeOfPayment))
            // The set-up's steps are destinations of the pay-at-pump graph; one that isn't there is skipped.
            val graph = navController.currentDestination?.parent
            if (graph?.findNode(next) != null) {
                navController.navigate(next, args)
            } else if (navController.currentDestination?.id == data.startingPoint.destinationId) {
                // From the starting point, the graph that includes the pay-at-pump graph enters it at the step.
                val pap = graph?.findNode(R.id.pap_nav_graph) as? NavGraph ?: return@launch
                val start = pap.startDestinationId
                pap.setStartDestination(next)
                navController.navigate(R.id.pap_nav_graph, args)
                pap.setStartDestination(start)
            }
        }
    }

    companion object {
        const val ARG_DATA = "data"

        fun show(fragment: Fragment, data: SetupFlowLoaderData) {
            SetupFlowLoaderDialogFragment().apply { arguments = bundleOf(ARG_DATA to data) }
                .show(fragment.childFragmentManager, SetupFlowLoaderDialogFragment::class.java.name)
        }
    }
}
