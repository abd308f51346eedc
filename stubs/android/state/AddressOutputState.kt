/*
 * Stand-in for the address state of Adyen Checkout 5's ACH delegates, which the registry does not
 * serve: the address form output that the delegates map their state to.
 */
package state

import address.AddressOutputData

data class AddressOutputState(val output: AddressOutputData)
