/*
 * Holds the dependencies and view state for biometric setup, starting in a default
 * SetupMessageState, and exposes them to StartBiometricSetupCoroutine, which drives the flow.
 */
package payment.biometric

import app.analytics.AnalyticsManager
import app.auth.BiometricCrypto
import app.auth.BiometricPromptHelper
import app.biometricsetup.SetupMessageState
import app.biometricsetup.SetupUiState
import events.EventQueue
import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent as UIEvent

class BiometricSetupPresenter(
	val biometricAuthenticationHelper: BiometricPromptHelper,
	val persistentDataSource: PersistentDataSource,
	val pinInputForUseBiometricsPresenter: PinInputForUseBiometricsPresenter,
	val cryptographyManagerHelper: BiometricCrypto,
	val analyticsManager: AnalyticsManager
): BasePresenter<SetupUiState>(SetupMessageState()) {

	/**
	 * Events queued here are delivered through the presenter's postQueuedEvent.
	 */
	val eventQueue = EventQueue(::postQueuedEvent)

	/**
	 * Posted after the biometric prompt succeeds.
	 */
	object EnableBiometricsEvent : UIEvent

	/** A finger or face that the prompt did not recognise: the prompt stays open for another try. */
	fun onBiometricSetupFailure() {
	}
}
