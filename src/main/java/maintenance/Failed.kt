/*
 * Singleton maintenance view state that carries no data, unlike Ready.
 */
package maintenance

internal object Failed : MaintenanceViewState()
