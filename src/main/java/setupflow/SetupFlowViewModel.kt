package setupflow

import androidx.lifecycle.ViewModel
import app.persistence.PersistentDataSource
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.setupflow.loader.SetupFlowLoaderData
import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper

/** The set-up flow's loader: a member without a PIN creates one first, then finds the pump. */
class SetupFlowViewModel(
    val persistentDataSource: PersistentDataSource,
    val setupFlowHelper: SetupFlowHelper,
) : ViewModel() {

    fun nextDestination(data: SetupFlowLoaderData): Int =
        if (persistentDataSource.hasPinData?.hasPin == true) R.id.scanPumpQrCodeFragment else R.id.pinCreateFragment
}
