/*
 * Hosts the promotions pages in a ViewPager2 with tabs and owns the presenter the pages share.
 * onViewCreated binds the views, sets the adapter, links tabs to pages, starts observing and asks
 * the presenter to fetch offers. Events from this fragment and its pages all land in handleEvent.
 * It either shows the error toast or, after a consent update, marks the consent and fetches again.
 * selectedTab mirrors the pager's current position.
 */
package hu.jalbenex.core.ui.profile.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.promotions.ErrorToastHandler
import app.promotions.MarkConsentReady
import app.promotions.PromotionsListArgs
import app.promotions.PromotionsListPresenter
import app.promotions.PromotionsPagerAdapter
import app.promotions.TabConfigurator
import app.ui.BaseFragment
import app.viewmodel.UiEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ErrorToastMessage
import hu.jalbenex.core.ui.common.CoreToast
import hu.jalbenex.core.ui.common.CoreTabLayout

/** The member's promotions: the promo code page and, where the feature is on, the partner offers. */
class PromotionsListFragment : BaseFragment() {

    /** The views of fragment_promotions_list. */
    class Binding(root: View) {
        val tabLayout: CoreTabLayout = root.findViewById(R.id.promotionsTabs)
        /**
         * The same view as tabLayout, typed as the plain TabLayout.
         */
        val tabFilter: TabLayout get() = tabLayout
        val pager: ViewPager2 = root.findViewById(R.id.promotionsPager)
        val toast: CoreToast = root.findViewById(R.id.promotionsToast)
    }

    /** The pager of this screen's pages. */
    class PromotionsAdapter(fragment: PromotionsListFragment) :
        PromotionsPagerAdapter(fragment, PromotionsListArgs.fromBundle(fragment.requireArguments()).promoCode, fragment.context)

    /**
     * Set in onViewCreated; reading it earlier throws. The promo code page reads its toast.
     */
    lateinit var binding: Binding

    /**
     * Keyed to this fragment's own viewModelStore, so pages reaching it through screen.presenter
     * get the same instance as this fragment.
     */
    val presenter: PromotionsListPresenter by lazy {
        val factory = (requireContext().applicationContext as CoreApplication).component().viewModelFactory()
        ViewModelProvider(viewModelStore, factory)[PromotionsListPresenter::class.java]
    }

    /** The page shown, by position. */
    val selectedTab = MutableLiveData(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_promotions_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = Binding(view)
        // The adapter reads the promo code from this fragment's arguments when it is built, so the
        // arguments must already be set.
        val adapter = PromotionsAdapter(this)
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Swipes and tab taps both change the pager page, so this keeps selectedTab in
                // step with either.
                selectedTab.value = position
            }
        })
        // Tabs are titled from the adapter's tabs in order, so tab i names page i.
        TabLayoutMediator(binding.tabLayout, binding.pager, TabConfigurator(this, adapter.tabs.map { it.title })).attach()
        // Rendering does nothing here, because the pages draw the state; only events are handled.
        presenter.observe(viewLifecycleOwner, {}, ::handleEvent)
        presenter.fetchOffers(false, false)
    }

    /** Each queued event reaches one of the screen's collectors (its pages' too), which all hand it here. */
    internal fun handleEvent(event: UiEvent) {
        when (event) {
            // Both failures show the same toast.
            PromotionsListPresenter.ShowErrorState, PromotionsListPresenter.ConsentUpdateFailedState ->
                ErrorToastHandler(this)(ErrorToastMessage(R.string.promotions_error))
            // Runs in the presenter's scope. It marks the consent before fetching again, this time
            // with the first flag true, unlike the first fetch. Events not listed here are
            // ignored.
            PromotionsListPresenter.ConsentUpdatedState -> presenter.launch {
                MarkConsentReady(presenter).run()
                presenter.fetchOffers(true, false)
            }
        }
    }

    companion object {
        /** Opens the screen from [from], with the promo code to fill in when there is one. */
        @JvmStatic
        fun show(flags: Int, from: Fragment, promoCode: String?) {
            // The code is stored under the "promoCode" key, as null when there is none.
            from.findNavController().navigate(R.id.promotionsListFragment, bundleOf("promoCode" to promoCode))
        }
    }
}
