/*
 * A base for screens that inflate layoutResId, bind the inflated view with bind, and connect a
 * lazily created presenter to the view's lifecycle. onCreateView inflates the view, then
 * onViewCreated binds it before it starts observing.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent

/**
 * A screen inflated from [layoutResId] and bound with [bind]; it renders the states of its
 * presenter [P] and handles its events.
 */
abstract class BaseFragment<B : ViewBinding, VS, P : BasePresenter<VS>>(private val bind: (View) -> B) :
    app.ui.BaseFragment() {

    abstract val layoutResId: Int

    lateinit var binding: B
        private set

    /**
     * The presenter is created on first access and kept for this fragment instance, even when its
     * view is recreated.
     */
    val presenter: P by lazy { createPresenter() }

    abstract fun createPresenter(): P

    abstract fun render(viewState: VS)

    open fun handleEvent(event: UiEvent) {}

    /**
     * attachToRoot is false because the fragment manager adds the view to container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is assigned before observe, so render and handleEvent can use it; reading
        // binding before onViewCreated throws UninitializedPropertyAccessException.
        binding = bind(view)
        // Passes viewLifecycleOwner, which ties the subscription to the view rather than to the
        // fragment.
        presenter.observe(viewLifecycleOwner, ::render, ::handleEvent)
    }
}
