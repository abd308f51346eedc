/*
 * A data-free singleton subtype of ProfileState, so every reference to ProfileEmpty is the same
 * instance.
 */
package profile

object ProfileEmpty : ProfileState()
