package hu.jalbenex.core.ui.rewards

import androidx.fragment.app.Fragment

/** The rewards tab's start screen; its content comes with the rewards part. */
class RewardsFragment : Fragment()
