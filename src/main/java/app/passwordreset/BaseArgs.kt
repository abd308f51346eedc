/*
 * Abstract base type with no members, extended by the argument singletons.
 */
package app.passwordreset

abstract class BaseArgs
