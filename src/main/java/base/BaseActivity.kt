package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent

/**
 * An activity driven by a [BasePresenter]: every state it sets is rendered, and its queued events
 * are handled while the activity is started.
 */
abstract class BaseActivity<VM : BasePresenter<VS>, VS> : AppCompatActivity() {

    val viewModel: VM by lazy { createViewModel() }

    abstract fun createViewModel(): VM

    abstract fun render(viewState: VS)

    open fun handleEvent(event: UiEvent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.observe(this, ::render, ::handleEvent)
    }
}
