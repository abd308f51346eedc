package app.ui

import androidx.fragment.app.Fragment

/** The common base of the app's screens; listeners that serve several screens take this type. */
abstract class BaseFragment : Fragment()
