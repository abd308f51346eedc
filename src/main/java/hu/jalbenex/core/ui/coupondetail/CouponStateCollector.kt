/*
 * Turns events from the view model's event bus into reactions on the detail screen. An error event
 * makes the view model show an error toast, a fraud event sets the flag owned by CouponDetails to
 * true, and all other events are ignored.
 */
package hu.jalbenex.core.ui.coupondetail

import androidx.compose.runtime.MutableState
import app.viewmodel.UiEvent as ViewEvent
import hu.jalbenex.core.ui.compose.component.common.toast.ToastType
import kotlinx.coroutines.flow.FlowCollector
import toast.ToastConfig

internal class CouponStateCollector(
    private val fragment: CouponDetailFragment,
    private val state: MutableState<Boolean>
) : FlowCollector<ViewEvent> {
    override suspend fun emit(value: ViewEvent) {
        when (value) {
            CouponDetailViewModel.ErrorEvent -> {
                fragment.viewModel.showToast(
                    ToastConfig(2132019959, ToastType.ERROR)
                )
            }
            CouponDetailViewModel.FraudEvent -> {
                // Writing the state recomposes CouponDetailLayout with isFraudRed true.
                state.value = true
            }
            else -> {
                // NOOP
            }
        }
    }
}
