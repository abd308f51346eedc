package diagnostics

import logging.AppLog

/**
 * The injected network logger: each line goes to the app log under its tag.
 */
class Logger(private val tag: String = "SERVICECALLTAG") {
    fun log(message: String) {
        AppLog.setTag(tag).log(message)
    }
}
