package app.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import app.ui.trackScreen
import hu.jalbenex.core.domain.model.ScreenName

/**
 * A Compose screen: it shows [RenderScreen] for every state of its presenter [VM], handles the
 * presenter's events, and counts a screen view of [screenName], when set, each time it resumes.
 */
abstract class BaseFragment<VM : BasePresenter<E>, E> : app.ui.BaseFragment() {

    val presenter: VM by lazy { createViewModel() }

    /** The same presenter, under the name the screens' Java listeners read. */
    val viewModel: VM get() = presenter

    private val viewState by lazy { mutableStateOf(presenter.currentState) }

    open val screenName: ScreenName? = null

    abstract fun createViewModel(): VM

    @Composable
    abstract fun RenderScreen(viewState: E)

    open fun handleEvent(event: UiEvent) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { RenderScreen(viewState.value) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.observe(viewLifecycleOwner, { viewState.value = it }, ::handleEvent)
    }

    override fun onResume() {
        super.onResume()
        screenName?.let { requireActivity().trackScreen(it) }
    }
}
