package app.ui

/** Turns a salt text into the bytes a key derivation takes. */
object SaltEncoding {
    fun decode(salt: String): ByteArray = salt.toByteArray(Charsets.UTF_8)
}
