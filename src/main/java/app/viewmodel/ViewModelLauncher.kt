package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Starts [block] in the view model's scope, for callers that hold the view model only. */
object ViewModelLauncher {
    fun launch(viewModel: ViewModel, block: suspend () -> Unit) = viewModel.viewModelScope.launch { block() }
}
