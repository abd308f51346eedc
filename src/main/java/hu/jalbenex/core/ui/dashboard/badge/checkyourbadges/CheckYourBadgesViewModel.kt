package hu.jalbenex.core.ui.dashboard.badge.checkyourbadges

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsManager

/** The "check your badges" notice; its close is logged. */
class CheckYourBadgesViewModel(val analytics: AnalyticsManager) : ViewModel()
