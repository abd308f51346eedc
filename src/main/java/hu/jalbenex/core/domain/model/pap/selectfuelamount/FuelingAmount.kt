package hu.jalbenex.core.domain.model.pap.selectfuelamount

import java.io.Serializable

/** An amount offered for fueling, in minor units; the favourite one is starred. */
data class FuelingAmount(val amount: Long, val isFavourite: Boolean) : Serializable
