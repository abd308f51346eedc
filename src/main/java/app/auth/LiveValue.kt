package app.auth

/** State of the token refresh, published through LiveValueHolder. */
open class LiveValue

/** A refresh is being retried. */
object ChallengeActionDelegate : LiveValue()
