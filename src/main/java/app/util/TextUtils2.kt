/*
 * Holds two independent helpers with no shared state: one formats a float to one decimal place,
 * the other grades a password.
 */
package app.util

object TextUtils2 {

    // Keeps one decimal place, rounding up when the dropped remainder is at least 0.5.
    fun formatFloat(value: Float): String {
        // NaN and infinities return fixed strings before scaling, since toInt would turn them into
        // 0 or an Int limit.
        if (value.isNaN()) {
            return "NaN"
        }
        if (value.isInfinite()) {
            return if (value < 0) "-Infinity" else "Infinity"
        }

        val precision = 1
        val maxDecimal = maxOf(precision, 0)
        val factor = Math.pow(10.0, maxDecimal.toDouble()).toFloat()
        val scaled = value * factor
        val truncated = scaled.toInt()
        // Rounds half away from zero. 1.26 scales to 12.6 and truncates to 12, and the 0.6
        // remainder gives 13, so 1.3. For -1.26 the truncated value is -12 and the remainder is
        // -0.6, giving -13, so -1.3.
        val roundedScaled = if (scaled - truncated >= 0.5f) truncated + 1 else if (scaled - truncated <= -0.5f) truncated - 1 else truncated
        val result = roundedScaled.toFloat() / factor

        return if (maxDecimal > 0) {
            result.toString()
        } else {
            result.toInt().toString()
        }
    }

    // 8 to 16 characters with at least three of: lowercase, uppercase, digit, special character.
    fun isStrongPassword(password: CharSequence?): Boolean {
        if (password == null) {
            return false
        }

        // Because "." does not match line terminators, a password containing a newline fails here.
        val lengthRegex = "^.{8,16}$".toRegex()
        if (!lengthRegex.matches(password)) {
            return false
        }

        var categories = 0
        if (".*[a-z].*".toRegex().matches(password)) categories++
        if (".*[A-Z].*".toRegex().matches(password)) categories++
        if (".*[0-9].*".toRegex().matches(password)) categories++
        val specialRegex = ".*[!@#$%^&*()\\-=_+\\[\\]{};':\",./<>?\\\\|].*".toRegex()
        if (specialRegex.matches(password)) categories++

        return categories >= 3
    }
}
