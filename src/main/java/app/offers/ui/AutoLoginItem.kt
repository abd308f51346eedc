/*
 * Data for an auto-login row; DelegateBinder's type 0 branch shows all three fields.
 */
package app.offers.ui

import app.auth.AdapterItem

data class AutoLoginItem constructor(
	val email: String,
	val password: String,
	val description: String
) : AdapterItem
