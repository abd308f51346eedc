/*
 * Stand-in for the stories SDK's HTTP client, which the registry does not serve: it fetches a
 * widget with its stories from the stories server (here the backend stand-in at the base URL);
 * the widget content loader holds the shared instance, and stories reach the widget through its
 * database.
 */
package com.calbedex.android_sdk.network.http

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class HttpService private constructor() {

    /** The widget [widgetId] of the account [apiKey], with its stories: the server's `response` object. */
    fun widget(baseUrl: String, apiKey: String, widgetId: Long): JSONObject {
        val connection = URL("${baseUrl}api/stories/v1/widgets/$widgetId").openConnection() as HttpURLConnection
        try {
            connection.setRequestProperty("x-api-key", apiKey)
            check(connection.responseCode == 200) { "stories server answered ${connection.responseCode}" }
            return JSONObject(connection.inputStream.bufferedReader().readText()).getJSONObject("response")
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        val b: Lazy<HttpService> = lazy { HttpService() }
    }
}
