/*
 * Supplies an in-memory "AndroidKeyStore" security provider with two services: a KeyStore and an
 * AES KeyGenerator. Both engines are inner classes writing to the provider's one map, so a key
 * generated under a spec's alias can then be read back through the KeyStore. The generator must
 * get engineInit with a KeyGenParameterSpec before engineGenerateKey. Loading and storing do
 * nothing, so keys last only as long as the provider object.
 */
package hu.jalbenex.core.ui.pap.pin.usebiometric

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Test code only: the device's "AndroidKeyStore", which Robolectric lacks. Its key store keeps the keys in
 * memory; its AES key generator takes a KeyGenParameterSpec and stores the new key under the spec's alias.
 */
class FakeAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {

    /**
     * Each provider object has one map, shared by every Store and Generator it creates; entries
     * are keyed by alias, and a later write replaces an earlier one.
     */
    private val stored = HashMap<String, Key>()

    init {
        // newInstance builds the inner class itself, because an inner class needs this provider as
        // its outer instance and cannot be created from its class name alone; constructorParameter
        // is ignored.
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Store()
        })
        // Only the "AES" algorithm is registered for key generation here.
        putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Generator()
        })
    }

    inner class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * The password is not checked; an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = stored[alias]
        /**
         * Any existing key under the alias is overwritten, and the certificate chain is dropped.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { stored[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { stored.remove(alias) }
        /**
         * The aliases are copied into a list first, so a later add or delete does not change an
         * enumeration already handed out.
         */
        override fun engineAliases() = Collections.enumeration(stored.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in stored
        override fun engineSize() = stored.size
        /**
         * Every entry is a key entry, so this matches engineContainsAlias; the certificate queries
         * below always answer false or null.
         */
        override fun engineIsKeyEntry(alias: String) = alias in stored
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
    }

    inner class Generator : KeyGeneratorSpi() {
        private lateinit var spec: KeyGenParameterSpec

        /**
         * The random source is ignored, and a spec of any other type fails the cast with a
         * ClassCastException.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")

        override fun engineGenerateKey(): SecretKey {
            // The spec's size is in bits: a keySize of 256 gives 32 random bytes. If engineInit
            // with a spec never ran, reading the lateinit spec throws.
            val key = SecretKeySpec(ByteArray(spec.keySize / 8).also { SecureRandom().nextBytes(it) }, "AES")
            // The new key replaces any key already stored under the spec's alias.
            stored[spec.keystoreAlias] = key
            return key
        }
    }
}
