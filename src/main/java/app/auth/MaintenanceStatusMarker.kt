/*
 * Marker interface that declares no members of its own.
 */
package app.auth

interface MaintenanceStatusMarker
