package base

import androidx.compose.runtime.Composable
import app.viewmodel.BasePresenter

/**
 * A Compose screen (see [app.viewmodel.BaseFragment]) that draws each state with
 * [ScreenComposable] and names its presenter [viewModel].
 */
abstract class BaseComposeFragment<VS, VM : BasePresenter<VS>> : app.viewmodel.BaseFragment<VM, VS>() {

    /** Whether the screen keeps its view model in its own store, so that it lives only as long as the screen. */
    open val isScreenScoped: Boolean = false

    @Composable
    abstract fun ScreenComposable(viewState: VS)

    @Composable
    override fun RenderScreen(viewState: VS) = ScreenComposable(viewState)
}
