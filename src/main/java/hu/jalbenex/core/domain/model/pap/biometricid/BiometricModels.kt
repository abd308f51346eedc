package hu.jalbenex.core.domain.model.pap.biometricid

import android.util.Base64
import hu.jalbenex.core.R

/** Texts of the biometric prompt for each place it is shown. */
enum class BiometricPromptScreenConfiguration(val titleResource: Int, val subtitleResource: Int, val negativeButtonResource: Int) {
    INPUT(R.string.biometric_prompt_title, R.string.biometric_prompt_subtitle_input, R.string.biometric_prompt_negative),
    UPDATE(R.string.biometric_prompt_title, R.string.biometric_prompt_subtitle_update, R.string.biometric_prompt_negative),
    SETUP(R.string.biometric_prompt_title, R.string.biometric_prompt_subtitle_setup, R.string.biometric_prompt_negative)
}

/** A ciphertext with the IV it was encrypted with. */
class EncryptedData(val ciphertext: ByteArray, val initializationVector: ByteArray) {
    val ciphertextInBase64: String get() = Base64.encodeToString(ciphertext, Base64.NO_WRAP)
    val initializationVectorInBase64: String get() = Base64.encodeToString(initializationVector, Base64.NO_WRAP)
}
