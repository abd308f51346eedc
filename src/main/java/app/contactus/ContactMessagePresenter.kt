package app.contactus

import app.api.mapping.CustomerCareRepository

/** Hands the contact form's presenter the customer-care interactor. */
class ContactMessagePresenter(val customerCareInteractor: CustomerCareRepository)
