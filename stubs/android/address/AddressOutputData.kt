/*
 * Stand-in for the address form output of Adyen Checkout 5's ACH component (ui-core), which the
 * registry does not serve: the app only passes it on.
 */
package address

class AddressOutputData
