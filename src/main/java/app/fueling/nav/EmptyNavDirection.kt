/*
 * Declares a singleton subclass of PapOverviewState, imported here under the alias
 * CustomerCareRepository.
 */
package app.fueling.nav

import fueling.PapOverviewState as CustomerCareRepository

object EmptyNavDirection : CustomerCareRepository()
