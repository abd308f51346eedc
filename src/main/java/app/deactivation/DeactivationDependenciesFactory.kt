package app.deactivation

import app.api.mapping.CustomerInteractor
import javax.inject.Provider

/** Makes the deactivation's dependencies from the customer interactor. */
class DeactivationDependenciesFactory(private val customerInteractor: Provider<CustomerInteractor>) : Provider<DeactivationDependencies> {
    override fun get() = DeactivationDependencies(customerInteractor.get())
}
