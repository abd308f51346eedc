package hu.jalbenex.core.ui.dashboard

import androidx.fragment.app.Fragment

/** The home tab's start screen; its rows come with the dashboard part. */
class DashboardFragment : Fragment()
