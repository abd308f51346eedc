package app.auth

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.ui.SaltEncoding
import app.ui.toHexString
import hu.jalbenex.core.domain.model.pap.biometricid.EncryptedData
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

object BiometricCrypto {

    /**
     * Decrypts an encrypted string with the given cipher
     * @param encryptedData the encrypted data
     * @param cipher the decryption cypher
     * @return the decrypted data
     */
    fun decryptToString(encryptedData: ByteArray, cipher: Cipher): String {
        // Assumes the plaintext was UTF-8 encoded, as encrypt does.
        return cipher.doFinal(encryptedData).toString(Charset.forName("UTF-8"))
    }

    /**
     * After this, anything encrypted with the old key can no longer be decrypted. The next
     * getOrCreateKey generates a new key.
     */
    fun deleteKey() {
        KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
            deleteEntry(ALIAS)
        }
    }

    /**
     * Encrypts the given plaintext with the given cipher to create the encrypted data
     * @param plaintext the data to be encrypted
     * @param cipher the encryption cypher
     * @return an EncryptedData object containing the encrypted plaintext and the initialization vector (IV)
     */
    fun encrypt(plaintext: String, cipher: Cipher): EncryptedData {
        val bytes = plaintext.toByteArray(Charset.forName("UTF-8"))
        val encryptedText = cipher.doFinal(bytes)
        // The IV must be stored with the ciphertext, because GCM decryption needs the same IV.
        return EncryptedData(encryptedText, cipher.iv)
    }

    /**
     * Hashes the PIN code with the given salt
     */
    fun hashPin(pinCode: String, salt: String): String {

        // The "a" prefix is added to both the PBKDF2 input and the output. Changing either makes
        // every stored hash mismatch. A 256-bit key gives 64 hex chars, so the result is 65 chars.
        val pinWithPrefix = "a" + pinCode
        val factory = SecretKeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
        val spec = PBEKeySpec(
            pinWithPrefix.toCharArray(),
            SaltEncoding.decode(salt),
            KEY_ITERATIONS,
            KEY_LENGTH
        )
        val key: SecretKey = factory.generateSecret(spec)
        val encodedHashedPin: ByteArray = key.encoded
        return "a" + encodedHashedPin.toHexString()
    }

    /**
     * Returns a new encrypt-mode cipher each call, and GCM picks a fresh IV on each init.
     */
    fun createCipher(): Cipher =
        Cipher.getInstance("$KEY_ALGORITHM/$BLOCK_MODE/$KEY_PADDING").apply {
            init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        }

    fun getOrCreateKey(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
        }
        // Reuses the stored key and creates one only on first use or after deleteKey.
        return keyStore.getKey(ALIAS, null) as SecretKey? ?: createKey()
    }

    private fun createKey(): SecretKey =
        KeyGenerator.getInstance(KEY_ALGORITHM, "AndroidKeyStore").apply {
            init(
                KeyGenParameterSpec.Builder(
                    ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                ).run {
                    setBlockModes(BLOCK_MODE)
                    setEncryptionPaddings(KEY_PADDING)
                    setKeySize(KEY_LENGTH)
                    // Every use of the key needs user authentication, which is why the cipher goes
                    // through the biometric prompt.
                    setUserAuthenticationRequired(true)
                    build()
                }
            )
        }.generateKey()

    private const val ALIAS = "PAYMENT_AUTHORIZATION_KEY"
    private const val KEY_FACTORY_ALGORITHM = "PBKDF2WithHmacSHA256"
    private const val KEY_ALGORITHM = "AES"
    private const val BLOCK_MODE = "GCM"
    private const val KEY_PADDING = "NoPadding"
    private const val KEY_LENGTH = 256
    /**
     * Changing the iterations, the length or the salt decoding changes every hash, so stored PIN
     * hashes would stop matching.
     */
    private const val KEY_ITERATIONS = 679
}
