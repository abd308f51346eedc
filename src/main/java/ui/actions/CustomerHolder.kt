/*
 * Holds a CustomerInteractor, set once at construction and exposed read-only.
 */
package ui.actions

import app.api.mapping.CustomerInteractor

class CustomerHolder(
    val customerInteractor: CustomerInteractor
)
