/*
 * Declares one shared instance that takes all its behaviour from LiveValue.
 */
package app.auth

object MarketingCloudDefaults : LiveValue()
