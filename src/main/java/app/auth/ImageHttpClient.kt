/*
 * Holds one OkHttp client for images that caches responses on disk in a folder under the app cache
 * directory. The cache is capped at 10 MiB (10 × 1024 × 1024 bytes).
 */
package app.auth

import android.content.Context
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class ImageHttpClient(
    context: Context
) {

    companion object {
        const val DISK_CACHE_NAME = "http_image_cache"
        const val DISK_CACHE_MAX_BYTES = 10L * 1024 * 1024
    }

    val httpClient = OkHttpClient.Builder()
        .apply {
            // Zero turns off OkHttp's whole-call timeout.
            callTimeout(0L, TimeUnit.MILLISECONDS)
            cache(Cache(
                File(
                    context.cacheDir,
                    DISK_CACHE_NAME
                ),
                DISK_CACHE_MAX_BYTES
            ))
        }
        .build()
}
