package testing

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM a default handler for uncaught exceptions that prints them, as a JVM without one
 * does. Firebase Crashlytics chains to the default handler it finds, and with none it ends the whole
 * test JVM with exit code 1: Firebase Sessions' background thread throws under Robolectric (its
 * lifecycle service isn't bound), so a later test class would otherwise never run. The last one is kept
 * in a system property for a timed-out wait to report, since a coroutine's exception on the main thread ends up here too.
 */
class UncaughtExceptionListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.setProperty(LAST, "${thread.name}: ${error.stackTraceToString().lines().take(8).joinToString(" | ")}")
            System.err.println("Exception in thread \"${thread.name}\"")
            error.printStackTrace()
        }
    }

    companion object {
        /** The system property (shared with Robolectric's class loaders) that holds the last one. */
        const val LAST = "test.lastUncaughtException"
    }
}
