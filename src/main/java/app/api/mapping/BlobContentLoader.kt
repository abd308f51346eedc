/*
 * Fetches the current language's settings JSON from blob storage with a conditional request and
 * keeps the language file as a cache. The cached file's modification time is sent as the
 * modified-since value. After a 200 it is reset from the Last-Modified header, so the two stay
 * aligned for the next request. Every returning path passes its result to setSettingsJson: the
 * fresh body after a usable 200, the cached file otherwise.
 */
package app.api.mapping

import logging.AppLog
import app.auth.LanguageManager
import storage.AzureBlobStorage
import java.io.IOException
import java.net.HttpURLConnection
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BlobContentLoader(
    private val azureBlobStorage: AzureBlobStorage,
    private val langManager: LanguageManager
) {

    private val tag = "AZURE_BLOB_STORAGE"

    companion object {
        /**
         * Formats and parses HTTP dates in English and GMT; epoch 0 formats as "Thu, 01 Jan 1970
         * 00:00:00 GMT".
         */
        @JvmField
        val httpDateFormat =
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }
    }

    suspend fun loadContent(): String? {
        // Only the request itself falls back to the cached file on I/O errors
        val blobResponse = try {
            val versionName = "v1"
            val language = langManager.getLanguage()
            val file = langManager.getLanguageFile()

            // With no cached file, null is passed as the modified-since value.
            val modifiedSince = if (file.exists()) {
                httpDateFormat.format(Date(file.lastModified())).replace(
                    "+00:00",
                    ""
                )
            } else null

            azureBlobStorage.fetchBlob(versionName, language, modifiedSince)
        } catch (e: IOException) {
            AppLog.logger.tag(tag).error(e)
            return langManager.readLanguageFile().also {
                langManager.setSettingsJson(it)
            }
        }

        val response = blobResponse.raw()
        val body = blobResponse.body()

        return when (response.code) {
            HttpURLConnection.HTTP_OK -> {
                if (body != null) {
                    val lastModifiedDate = try {
                        // A missing header leaves the date null, while an unparsable one serves
                        // the cache before anything is written.
                        response.headers["Last-Modified"]?.let { httpDateFormat.parse(it) }
                    } catch (e: ParseException) {
                        AppLog.logger.tag(tag).error(e)
                        return langManager.readLanguageFile().also {
                            langManager.setSettingsJson(it)
                        }
                    }

                    val file = langManager.getLanguageFile()
                    // The file is written before its timestamp is set, since writing updates the
                    // modification time.
                    file.writeText(body)

                    lastModifiedDate?.let {
                        // A failure is only logged; the file then keeps its write time as the next
                        // modified-since value.
                        if (!file.setLastModified(it.time)) {
                            AppLog.logger.tag(tag)
                                .debug("Couldn't set file's last modified date")
                        }
                    }

                    AppLog.logger.tag(tag).info("Content saved")
                    langManager.setSettingsJson(body)
                    body
                } else {
                    AppLog.logger.tag(tag).warn("Empty response for HTTP code 200, falling back to cache")
                    langManager.readLanguageFile().also {
                        langManager.setSettingsJson(it)
                    }
                }
            }

            // The server reports the cached copy as current.
            HttpURLConnection.HTTP_NOT_MODIFIED -> {
                AppLog.logger.tag(tag).info("Content loaded from cache")
                langManager.readLanguageFile().also {
                    langManager.setSettingsJson(it)
                }
            }

            else -> {
                // Any other status, such as 404 or 500, also falls back to the cache.
                AppLog.logger.tag(tag).info("Unexpected HTTP code: ${response.code}")
                langManager.readLanguageFile().also {
                    langManager.setSettingsJson(it)
                }
            }
        }
    }
}
