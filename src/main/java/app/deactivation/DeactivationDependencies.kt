/*
 * Holds the customer interactor that the deactivation view model receives.
 */
package app.deactivation

import app.api.mapping.CustomerInteractor

class DeactivationDependencies(
    val customerInteractor: CustomerInteractor
)
