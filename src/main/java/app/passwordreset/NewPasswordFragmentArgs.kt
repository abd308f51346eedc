/*
 * Builds the screen's arguments from a navigation Bundle and requires a non-null emailAddress
 * string.
 */
package app.passwordreset

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewPasswordFragmentArgs(
  val emailAddress: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewPasswordFragmentArgs {
      bundle.classLoader = NewPasswordFragmentArgs::class.java.classLoader
      // A missing key and a key present with a null value both throw IllegalArgumentException,
      // each with its own message.
      val __emailAddress : String?
      if (bundle.containsKey("emailAddress")) {
        __emailAddress = bundle.getString("emailAddress")
        if (__emailAddress == null) {
          throw IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"emailAddress\" is missing and does not have an android:defaultValue")
      }
      // Only reached once __emailAddress is known to be non-null.
      return NewPasswordFragmentArgs(__emailAddress)
    }
  }
}
