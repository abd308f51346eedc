package hu.jalbenex.core.domain.model

import java.io.Serializable

/** When the fraud warning was last shown to the customer. */
data class CustomerFraudWarningData(val level: String? = null, val shownAt: Long? = null) : Serializable

/** The tier the customer had at the last dashboard load, and the last milestone reached. */
data class LastMilestone(val lastTierLevel: TierLevel, val lastReachedTierMilestone: TierLevel?) : Serializable

/** Punchcard stamps already shown as collected, by campaign id. */
data class PunchcardStampData(val shownStamps: Map<String, Int> = emptyMap()) : Serializable
