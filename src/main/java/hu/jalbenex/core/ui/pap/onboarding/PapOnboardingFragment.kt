/*
 * Walks the member through three pay-at-pump text pages in a ViewPager2 tied to a tab row. The
 * next button steps through the pages and, on the last one, ends the onboarding. Page changes are
 * mirrored into tabItem. The set-up then starts through SetupFlowLoaderDialogFragment, using the
 * starting point from the arguments.
 */
package hu.jalbenex.core.ui.pap.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.PapOnboardingBinding
import app.ui.BaseFragment
import app.ui.pap.OnboardingAnalyticsViewModel
import app.ui.pap.OnboardingTabListener
import com.google.android.material.tabs.TabLayoutMediator
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.setupflow.intro.SetupFlowStartingPoint
import hu.jalbenex.core.ui.pap.setupflow.loader.SetupFlowLoaderData
import hu.jalbenex.core.ui.pap.setupflow.loader.SetupFlowLoaderDialogFragment
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment

/** Pay at pump explained on a few tabbed pages, shown on the set-up flow's first start; the last page starts the set-up. */
class PapOnboardingFragment : BaseFragment() {

    /**
     * Held only between onViewCreated and onDestroyView, where it is cleared so the destroyed view
     * is not kept.
     */
    var binding: PapOnboardingBinding? = null

    val presenter by lazy { ViewModelProvider(this, appComponent().viewModelFactory())[OnboardingAnalyticsViewModel::class.java] }

    /** The page shown. */
    val tabItem = MutableLiveData(0)

    /**
     * Each string is one page. The list's size fixes the page count, and its last index is the
     * step that starts the set-up.
     */
    private val pages = listOf(R.string.pap_onboarding_page_1, R.string.pap_onboarding_page_2, R.string.pap_onboarding_page_3)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pap_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with handlers that do nothing, so none of the view model's states or events
        // change this screen.
        presenter.observe(viewLifecycleOwner, {}, {})
        // Stored in the field for onDestroyView and also kept as a non-null local for the set-up
        // below.
        val binding = PapOnboardingBinding.bind(view).also { binding = it }
        binding.pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = pages.size
            // Each page is a bare TextView sized to fill the pager, because ViewPager2 requires
            // pages that match its size.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
            ) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder.itemView as TextView).setText(pages[position])
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Both swipes and the next button end here, so tabItem follows the page shown.
                tabItem.value = position
            }
        })
        TabLayoutMediator(binding.tabs, binding.pager, OnboardingTabListener(this)).attach()
        binding.next.setOnClickListener {
            // With three pages, taps on pages 0 and 1 move forward and a tap on page 2 starts the
            // set-up.
            if (binding.pager.currentItem < pages.lastIndex) binding.pager.currentItem += 1 else startSetup()
        }
    }

    /** The onboarding is not shown again; the set-up goes on to its next step. */
    private fun startSetup() {
        // The first-start flag is cleared before the loader dialog opens for a Fueling set-up.
        appComponent().persistentDataSource.isPapOnboardingFirstStart = false
        // A missing argument, or one of another type, falls back to DASHBOARD.
        val startingPoint = arguments?.getSerializable("setupFlowStartingPoint") as? SetupFlowStartingPoint ?: SetupFlowStartingPoint.DASHBOARD
        SetupFlowLoaderDialogFragment.show(this, SetupFlowLoaderData(startingPoint, TypeOfPayment.Fueling))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
