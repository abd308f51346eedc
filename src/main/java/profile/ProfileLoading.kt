/*
 * A data-free singleton subtype of ProfileState, so every reference to ProfileLoading is the same
 * instance.
 */
package profile

object ProfileLoading : ProfileState()
