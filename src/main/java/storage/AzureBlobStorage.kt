package storage

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/** The blob host of the language and settings files, answered as raw JSON text. */
interface AzureBlobStorage {
    @GET("{version}/lang_{language}.json")
    suspend fun fetchBlob(
        @Path("version") version: String,
        @Path("language") language: String,
        @Header("If-Modified-Since") ifModifiedSince: String?
    ): Response<String>
}
