package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * The app's log: each line goes to Timber under the current tag and, once Firebase is running, to
 * the Crashlytics log as a breadcrumb; errors are also recorded as non-fatal crash reports. The tag
 * is shared, so callers set it before each line.
 */
object AppLog {
    @set:JvmName("assignTag")
    var tag: String = "AppLog"

    @JvmStatic
    val logger: AppLog get() = this

    @JvmStatic
    val appLog: AppLog get() = this

    fun tag(tag: String): AppLog = setTag(tag)

    fun setTag(tag: String): AppLog {
        this.tag = tag
        return this
    }

    fun log(message: String) = debug(message)

    fun d(message: String) = debug(message)

    fun debug(message: String) {
        Timber.tag(tag).d(message)
        breadcrumb("D", message)
    }

    fun v(message: String) {
        Timber.tag(tag).v(message)
        breadcrumb("V", message)
    }

    fun i(message: String) = info(message)

    fun info(message: String) {
        Timber.tag(tag).i(message)
        breadcrumb("I", message)
    }

    fun logWarning(message: String) = warn(message)

    fun warn(message: String) {
        Timber.tag(tag).w(message)
        breadcrumb("W", message)
    }

    fun e(throwable: Throwable) = error(throwable)

    fun logError(throwable: Throwable) = error(throwable)

    fun error(throwable: Throwable) {
        Timber.tag(tag).e(throwable)
        crashlytics()?.recordException(throwable)
    }

    private fun breadcrumb(level: String, message: String) {
        crashlytics()?.log("$level/$tag: $message")
    }

    /** Crashlytics, or null while Firebase is not initialised (as in tests). */
    internal fun crashlytics(): FirebaseCrashlytics? =
        try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            null
        }
}
