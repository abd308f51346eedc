/*
 * Stand-in for the stories SDK's HTTP client, which the registry does not serve: the widget
 * content loader only holds the shared instance, and stories reach the widget through its database.
 */
package com.calbedex.android_sdk.network.http

class HttpService private constructor() {
    companion object {
        val b: Lazy<HttpService> = lazy { HttpService() }
    }
}
