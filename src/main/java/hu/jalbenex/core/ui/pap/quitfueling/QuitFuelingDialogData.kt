package hu.jalbenex.core.ui.pap.quitfueling

import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.core.domain.model.pap.AuthenticationSource
import java.io.Serializable

/** The step of a flow the quit dialog is opened from. */
enum class QuitFuelingScreenConfig { SETUP_FLOW, SUBSCRIPTION_SETUP_FLOW, SUBSCRIPTION_PURCHASE_FLOW, BEFORE_PAYMENT }

/** What the quit-fueling dialog is opened with: the flow's step, the screen and, once known, the fueling's station and pump. */
data class QuitFuelingDialogData(
    val config: QuitFuelingScreenConfig,
    val contractId: String? = null,
    val amount: Long = -1L,
    val authenticationSource: AuthenticationSource,
    val screenName: ScreenName,
    val stationId: String? = null,
    val pumpNumber: Int? = null,
) : Serializable
