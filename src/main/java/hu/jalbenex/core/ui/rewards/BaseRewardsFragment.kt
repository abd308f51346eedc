/*
 * Subclasses supply the layout, view model, state rendering, scroll and refresh view.
 * onViewCreated binds the inflated view, sends states to renderState and passes events to the
 * parent RewardsFragment's handleEffect. The binding exists only between onViewCreated and
 * onDestroyView. Shared helpers log offer clicks, open a minigame and register image views for the
 * tilt listeners.
 */
package hu.jalbenex.core.ui.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.offers.ui.ImageViewOffsetUpdater
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent
import hu.jalbenex.core.util.analytics.event.OfferClickEvent
import java.io.Serializable

/**
 * A page of the rewards tab: it inflates [getLayoutId], binds it with [binder] and draws each
 * state of the view model shared with the other pages.
 */
abstract class BaseRewardsFragment<B : ViewBinding, VM : RewardsViewModel, S>(private val binder: (View) -> B) : Fragment() {

    /**
     * Null outside the view's lifetime; read it only between onViewCreated and onDestroyView.
     */
    var binding: B? = null

    /**
     * Created once, on first use, by the subclass's createViewModel.
     */
    val viewModel: VM by lazy { createViewModel() }

    var uiState: S? = null

    /**
     * Reached through the application context, which must be a CoreApplication.
     */
    private val component get() = (requireContext().applicationContext as CoreApplication).component()

    val analyticsManager get() = component.analyticsManager

    val rateTheAppHandler get() = component.rateTheAppHandler

    /** What the tilt sensor moves: each gets the rotation and the list's width. */
    val glowSensorListeners: MutableCollection<(Float, Int?) -> Unit> = mutableListOf()

    abstract fun createViewModel(): VM

    abstract fun scrollToTop()

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun renderState(viewState: S)

    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is made before observing, so renderState can already use it.
        super.onViewCreated(view, savedInstanceState)
        binding = binder(view)
        // States are cast unchecked to S, so the view model must emit the subclass's state type or
        // renderState fails with a ClassCastException. Events go only to a parent that is a
        // RewardsFragment; otherwise they are dropped.
        viewModel.observe(viewLifecycleOwner, { renderState(it as S) }) { (parentFragment as? RewardsFragment)?.handleEffect(it) }
    }

    override fun onDestroyView() {
        // Cleared before super, so no binding outlives the view.
        binding = null
        super.onDestroyView()
    }

    @Suppress("UNCHECKED_CAST")
    fun addGlowReferences(imageView: ImageView) {
        // The updater is cast unchecked to the listener's function type, so it must accept a
        // rotation and a nullable width.
        glowSensorListeners.add(ImageViewOffsetUpdater(imageView) as (Float, Int?) -> Unit)
    }

    fun navigateToMinigame(minigame: Any) {
        // The minigame must be Serializable, or the cast throws before navigating.
        findNavController().navigate(R.id.minigameFragment, Bundle().apply { putSerializable("minigame", minigame as Serializable) })
    }

    fun trackOfferClick(offerType: BaseOfferEvent.OfferType, title: String?, id: String?, position: Int, hasCode: Boolean) {
        // The location is always rewards; the other fields are passed as given.
        analyticsManager.logEvent(OfferClickEvent(offerType, title, id, BaseOfferEvent.Location.rewards, position, hasCode))
    }
}
