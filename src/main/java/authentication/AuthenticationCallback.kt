package authentication

/**
 * The "back to the start" choice of a PIN authentication that goes straight on to the PIN reset
 * (EventQueue.authenticate with show false): no question is asked, so there is nothing to go back
 * from and nothing is done.
 */
class AuthenticationCallback : () -> Unit {
    override fun invoke() {}
}
