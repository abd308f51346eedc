/*
 * Singleton RefreshResult that adds no members of its own.
 */
package app.auth

object SecondarySetting : RefreshResult()
