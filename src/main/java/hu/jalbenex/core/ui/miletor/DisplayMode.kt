package hu.jalbenex.core.ui.miletor

/** The station finder shows its stations on the map or as a list. */
enum class DisplayMode {
    MAP, LIST;

    fun toggle(): DisplayMode = if (this == MAP) LIST else MAP
}

/** The mode the station finder returns to. */
enum class MileTorDesiredResumeState { MAP, LIST }
