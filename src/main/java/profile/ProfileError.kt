/*
 * A singleton ProfileState with no fields, so it carries no error details beyond the fact that
 * this state was reached.
 */
package profile

object ProfileError : ProfileState()
