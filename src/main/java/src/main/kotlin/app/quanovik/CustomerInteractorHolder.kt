/*
 * Wraps a CustomerInteractor so that loyaltyCardRequestCoroutine can take it as one argument.
 */
package app.quanovik

import app.api.mapping.CustomerInteractor

internal class CustomerInteractorHolder(val customerInteractor: CustomerInteractor)
