package hu.jalbenex.core.ui.pap.setupflow.setupcompleted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseFragment
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.setupflow.intro.SetupFlowStartingPoint
import java.io.Serializable
import telnoro.FragmentClickListener
import telnoro.SetupCompletedFragmentArgs

/** Where the set-up flow that ends here was started. */
data class SetupCompletedData(val startingPoint: SetupFlowStartingPoint) : Serializable

/** The end of the pay-at-pump set-up: done returns its result to the screen the flow was started from. */
class SetupCompletedFragment : BaseFragment() {

    val args: Lazy<Any> = lazy { SetupCompletedFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_setup_completed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.setupCompletedDone).setOnClickListener(FragmentClickListener(this, 0))
    }
}
