package config

/** The stories SDK's account set-up: the API key that widgets are stored and loaded under. */
class AppConfig(private val apiKey: String) {
    fun apiKey(): String = apiKey

    companion object {
        /** Set once when the SDK starts; reading it earlier fails. */
        lateinit var instance: AppConfig
    }
}
