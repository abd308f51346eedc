package setupflow

import androidx.lifecycle.ViewModel
import app.persistence.PersistentDataSource
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.setupflow.loader.SetupFlowLoaderData
import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment

/**
 * The set-up flow's loader: a member without a PIN creates one first, then finds the pump; a
 * subscription has no pump, so a member with a PIN types it instead.
 */
class SetupFlowViewModel(
    val persistentDataSource: PersistentDataSource,
    val setupFlowHelper: SetupFlowHelper,
) : ViewModel() {

    fun nextDestination(data: SetupFlowLoaderData): Int = when {
        persistentDataSource.hasPinData?.hasPin != true -> R.id.pinCreateFragment
        data.typeOfPayment is TypeOfPayment.Subscription -> R.id.pinInputFragment
        else -> R.id.scanPumpQrCodeFragment
    }
}
