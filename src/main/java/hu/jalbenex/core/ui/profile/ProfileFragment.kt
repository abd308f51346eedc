package hu.jalbenex.core.ui.profile

import androidx.fragment.app.Fragment

/** The profile tab's start screen; its content comes with the profile part. */
class ProfileFragment : Fragment()
