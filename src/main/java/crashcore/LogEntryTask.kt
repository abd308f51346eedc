package crashcore

import crash.CrashReporter

/** Writes one crash-log line on the reporter's background thread. */
class LogEntryTask(
    private val controller: CrashReporter.Controller,
    private val elapsedMillis: Long,
    private val message: String,
) : Runnable {
    override fun run() {
        controller.writeToLog(elapsedMillis, message)
    }
}
