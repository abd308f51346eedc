/*
 * Declares a single BaseDeepLinkRoute instance that adds no members.
 */
package app.dashboard

object NoopDeepLinkRoute : BaseDeepLinkRoute()
