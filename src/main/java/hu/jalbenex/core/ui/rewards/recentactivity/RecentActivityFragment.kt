/*
 * Lists the member's recent activity. The header takes an optional title from the arguments, and
 * the list gets the activity delegate. A coroutine then loads the activities from the recent
 * activity interactor and turns each one into a UserActivity row. A load without a Response body
 * leaves the list empty.
 */
package hu.jalbenex.core.ui.rewards.recentactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.mapping.ServiceResult
import app.rewards.RecentActivityItemHandler
import app.ui.BaseFragment
import app.ui.adapter.CompositeAdapter
import component.recentActivityInteractor
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.UserActivity
import java.util.Date
import kotlinx.coroutines.launch

/** The member's recent activity, one row each; a row's details button opens its transaction. */
class RecentActivityFragment : BaseFragment() {

    /**
     * Reached through the application context, which must be a CoreApplication.
     */
    private val component get() = (requireContext().applicationContext as CoreApplication).component()

    val delegateProvider = RecentActivityDelegateProvider

    val analyticsManager get() = component.analyticsManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_recent_activity, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "title" argument, the header keeps the layout's text.
        arguments?.getString("title")?.let { view.findViewById<TextView>(R.id.recentActivityHeader).text = it }
        // RecentActivityItemHandler, built on this fragment, receives the rows' details taps.
        val adapter = CompositeAdapter(delegateProvider.createDelegate(RecentActivityItemHandler(this)))
        view.findViewById<RecyclerView>(R.id.recentActivityList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        // Runs in the view's lifecycle scope, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = component.recentActivityInteractor().getActivity()
            adapter.items = (result as? ServiceResult.Response)?.body?.activities.orEmpty().map {
                // Fields are copied one to one. A raw date goes through the Date constructor, and
                // a null date stays null.
                UserActivity(it.transactionId, it.title, it.date?.let(::Date), it.points, it.amount, it.paymentMethod, it.paymentStatus)
            }
            // The whole list is redrawn once the items are replaced.
            adapter.notifyDataSetChanged()
        }
    }
}
