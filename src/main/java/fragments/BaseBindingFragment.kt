package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent

/**
 * A screen whose view comes from [inflate]; it renders the states of its view model [VM] with
 * [renderViewState] and handles its events. (Its layout is a property, so it can't share
 * [screens.BaseFragment], where getLayoutId() is a function.)
 */
abstract class BaseBindingFragment<B : ViewBinding, VM : BasePresenter<VS>, VS>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
) : app.ui.BaseFragment() {

    abstract val layoutId: Int

    lateinit var binding: B
        private set

    val viewModel: VM by lazy { createViewModel() }

    abstract fun createViewModel(): VM

    abstract fun renderViewState(viewState: VS)

    open fun handleEvent(event: UiEvent) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observe(viewLifecycleOwner, ::renderViewState, ::handleEvent)
    }
}
