package app.dashboard

import hu.jalbenex.core.data.network.model.loyalty.PreFilterResponseV1

/** Takes the tapped station prefilter of the dashboard and its position. */
typealias PrefilterClickCallback = (PreFilterResponseV1, Int) -> Unit
