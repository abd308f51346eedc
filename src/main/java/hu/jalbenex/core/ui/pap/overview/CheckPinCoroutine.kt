/*
 * Runs a PIN check through the view model's helper, and shows the loading state only until that
 * call returns.
 */
package hu.jalbenex.core.ui.pap.overview

import callbacks.PinCheckCallback
import app.fueling.nav.FetchPinAction
import fueling.LoadingState

suspend fun PapOverviewViewModel.checkPinCoroutine() {
    val currentState = state
    state = LoadingState
    checkPinHelper.checkPin(
        PinCheckCallback(this, 1),
        FetchPinAction(this)
    )
    state = currentState
}
