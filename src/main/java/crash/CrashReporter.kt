package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Crash reports through Firebase Crashlytics. Log lines are written in order on one background
 * thread, each stamped with the time since the reporter started; while Firebase is not initialised
 * (as in tests) they are kept only in the reporter's own log.
 */
class CrashReporter private constructor() {

    class Controller {
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        private val lines = ArrayList<String>()

        /** The lines written so far, oldest first. */
        val log: List<String> get() = synchronized(lines) { lines.toList() }

        fun writeToLog(elapsedMillis: Long, message: String) {
            synchronized(lines) { lines.add("$elapsedMillis $message") }
            crashlytics()?.log(message)
        }
    }

    class Core {
        val startTime: Long = System.currentTimeMillis()
        val controller = Controller()
    }

    val core = Core()

    fun log(message: String) {
        val elapsed = System.currentTimeMillis() - core.startTime
        core.controller.executor.submit(crashcore.LogEntryTask(core.controller, elapsed, message))
    }

    fun setUserId(id: String?) {
        crashlytics()?.setUserId(id.orEmpty())
    }

    companion object {
        private val reporter by lazy { CrashReporter() }

        @JvmStatic
        fun get(): CrashReporter = reporter

        @JvmStatic
        fun getInstance(): CrashReporter = reporter

        internal fun crashlytics(): FirebaseCrashlytics? =
            try {
                FirebaseCrashlytics.getInstance()
            } catch (e: IllegalStateException) {
                null
            }
    }
}
