/*
 * Turns a scanned QR code into a dashboard event, using the backend pump list for its station and
 * pump. Payment must be enabled both in app resources and for the stored customer; a missing
 * customer or null flag also returns early. The fetch runs on the IO dispatcher inside
 * vm.loadDashboard.
 */
package hu.jalbenex.core.ui.dashboard

import app.api.mapping.ServiceResult
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.payment.PumpListResponse
import hu.jalbenex.core.util.PaymentUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.PaymentCheckCoroutine(vm: DashboardViewModel, qrData: PaymentUtils.QRData) {
    if (!vm.context.getResources().getBoolean(R.bool.payment_enabled)) return
    if (vm.persistentDataSource.customer?.paymentEnabled != true) return

    vm.loadDashboard {
        // Pump list for the station and pump read from the QR code
        val result = withContext(Dispatchers.IO) { vm.dashboardPresenter.getPumpList(qrData.stationId, qrData.pumpNumber) }
        // A non-Response result or an empty pump list posts ClearedState; otherwise only the first
        // pump is passed on.
        if (result is ServiceResult.Response<*>) {
            val data = result.body as PumpListResponse
            val hasPumps = data.fuelPumps.isNotEmpty()
            if (!hasPumps) vm.postQueuedEvent(DashboardViewModel.ClearedState)
            else vm.postQueuedEvent(DashboardViewModel.PumpStationReadyFromQR(qrData.stationId, data.fuelPumps.first(), data.pumpStation))
        } else vm.postQueuedEvent(DashboardViewModel.ClearedState)
    }
}
