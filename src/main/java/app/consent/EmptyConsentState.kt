/*
 * Data-free singleton ConsentState, usable where a state object is required.
 */
package app.consent

object EmptyConsentState : ConsentState()
