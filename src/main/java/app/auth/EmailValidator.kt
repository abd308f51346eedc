package app.auth

object EmailValidator {
    /**
     * Checks if the specified string is a valid email address.
     */
    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean {
        // Null and empty return false; otherwise the whole string must match.
        return if (email.isNullOrEmpty()) {
            false
        } else {
            android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }
}
