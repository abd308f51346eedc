package app.contact

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsManager
import app.api.mapping.CustomerCareRepository

/** The contact screen's presenter: the customer-care backend and the analytics it reports to. */
class ContactPresenter(val contactRepository: CustomerCareRepository, val analyticsManager: AnalyticsManager) : ViewModel()
