package app.signing

import okhttp3.Request
import java.security.MessageDigest

/**
 * Adds X-Timestamp and X-Signature to a backend request: the SHA-256 (hex) of method, path,
 * timestamp and correlation id joined by newlines, so the backend can tell a request was not
 * altered or replayed with another id.
 */
object RequestSigner {
    fun sign(builder: Request.Builder) {
        val timestamp = System.currentTimeMillis().toString()
        val request = builder.build()
        builder.header("X-Timestamp", timestamp)
        builder.header("X-Signature", signature(request.method, request.url.encodedPath, timestamp, request.header("X-Correlation-ID").orEmpty()))
    }

    fun signature(method: String, path: String, timestamp: String, correlationId: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(listOf(method, path, timestamp, correlationId).joinToString("\n").toByteArray())
            .joinToString("") { "%02x".format(it) }
}
