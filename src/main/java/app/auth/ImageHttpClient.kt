package app.auth

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit

class ImageHttpClient(
    context: Context
) {

    companion object {
        const val DISK_CACHE_NAME = "http_image_cache"
    }

    val httpClient = Lh.m_2.a_2()
        .apply {
            s = Mh.d_2.b(0L, TimeUnit.MILLISECONDS)
            // The directory sits inside the app cache dir, which the system may purge under
            // storage pressure.
            k = okhttp3.b_2(
                File(
                    context.cacheDir,
                    DISK_CACHE_NAME
                )
            )
        }
        .let { Lh.m_2(S6.b_2.a(it)) }
}
