/*
 * Singleton ConsentState subtype that carries no data of its own.
 */
package app.consent

object DefaultConsentState : ConsentState()
