package com.calbedex.android_sdk.network.http

/**
 * Stand-in for the stories SDK's HTTP client (the SDK is not served): the widget content loader
 * only holds the shared instance, and stories reach the widget through its database.
 */
class HttpService private constructor() {
    companion object {
        val b: Lazy<HttpService> = lazy { HttpService() }
    }
}
