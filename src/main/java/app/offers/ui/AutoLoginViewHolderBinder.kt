/*
 * Casts the scope, wraps its item view in an AutoLoginBinding and registers a type 0
 * DelegateBinder that carries the click handler.
 */
package app.offers.ui

import databinding.AutoLoginBinding
import login.LoginClickHandler
import adapters.AdapterDelegateScope

class AutoLoginViewHolderBinder(private val onClick: LoginClickHandler) : Function1<Any, Unit> {

	override fun invoke(scope: Any) {
		val delegate = scope as AdapterDelegateScope<Any>
		delegate.bind(
			DelegateBinder(
				AutoLoginBinding.bind(delegate.itemView),
				delegate,
				onClick,
				0
			)
		)
	}
}
