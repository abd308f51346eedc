/*
 * A single Function1 whose type field picks one of two behaviours. Type 0 treats owner as
 * MainActivity and the argument as a permission result. Any other type treats the argument as an
 * adapter delegate scope and binds an ActionClickBinder to it. Both paths return Unit, and a wrong
 * owner or argument type throws ClassCastException.
 */
package app.main.callbacks

import app.dashboard.DashboardLoyaltyCheckFunction
import app.auth.PermissionResult
import app.offers.ui.ActionClickBinder
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.controller.main.PermissionGrantedBlock

/**
 * Function1 shared by two call sites; [type] selects which one runs.
 */
class MainResultHandler(
    val owner: Any?,
    val type: Int
) : Function1<Any?, Any?> {

    override fun invoke(result: Any?): Any? {
        when (type) {
            0 -> {
                val handler = owner as MainActivity
                // A null result returns without doing anything. If the permission was granted,
                // PermissionGrantedBlock is launched on the view model; if not, the waiting
                // permission requester, if any, is completed with false, false.
                val data = result as PermissionResult.Data? ?: return Unit
                if (data.granted) {
                    val vm = handler.viewModel
                    vm.launch(PermissionGrantedBlock(vm, null))
                } else {
                    handler.permissionRequester?.complete(false, false)
                }
                return Unit
            }
            else -> {
                val scope = result as AdapterDelegateScope
                scope.bind(ActionClickBinder(
                    scope,
                    owner as DashboardLoyaltyCheckFunction
                ))
                return Unit
            }
        }
    }
}
