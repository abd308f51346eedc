/*
 * Wraps the payment interactor used to check a PIN before biometric setup.
 */
package payment.biometric

import app.api.mapping.PaymentInteractor

class PinInputForUseBiometricsPresenter(
	val paymentInteractor: PaymentInteractor
)
