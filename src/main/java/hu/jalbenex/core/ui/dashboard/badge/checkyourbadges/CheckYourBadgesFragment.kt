/*
 * Inflates the check-your-badges layout and hands its close tap to FragmentClickListener together
 * with this fragment. The view model is typed only as ViewModel and is built lazily, on first
 * access, from the activity component's factory.
 */
package hu.jalbenex.core.ui.dashboard.badge.checkyourbadges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseFragment
import extensions.ActivityExtensions
import hu.jalbenex.core.R
import ui.actions.FragmentClickListener

/** The "check your badges" notice; its close button logs the close and goes back. */
class CheckYourBadgesFragment : BaseFragment() {

    /**
     * First access needs an attached activity; the instance then lives in this fragment's
     * ViewModelStore.
     */
    val viewModel: ViewModel by lazy {
        ViewModelProvider(this, ActivityExtensions.component(requireActivity()).viewModelFactory)[CheckYourBadgesViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_check_your_badges, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.checkYourBadgesClose).setOnClickListener(FragmentClickListener(this, 0))
    }
}
