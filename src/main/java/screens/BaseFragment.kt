package screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent

/**
 * A screen whose view comes from [inflate]; it renders the states of its view model [VM] and hands
 * its events to [onUiEvent].
 */
abstract class BaseFragment<B : ViewBinding, VS, VM : BasePresenter<VS>>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
) : app.ui.BaseFragment() {

    lateinit var binding: B
        private set

    val viewModel: VM by lazy { createViewModel() }

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): VM

    abstract fun render(viewState: VS)

    open fun onUiEvent(event: UiEvent) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observe(viewLifecycleOwner, ::render, ::onUiEvent)
    }
}
