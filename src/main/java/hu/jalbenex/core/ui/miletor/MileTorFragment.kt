package hu.jalbenex.core.ui.miletor

import androidx.fragment.app.Fragment

/** The stations tab's start screen; its content comes with the stations part. */
class MileTorFragment : Fragment()
