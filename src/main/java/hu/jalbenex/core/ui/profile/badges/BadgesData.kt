package hu.jalbenex.core.ui.profile.badges

import java.io.Serializable

/** A badge the member reached from a badge code, with the points it gave. */
data class BadgesData(val code: String, val points: Int) : Serializable
