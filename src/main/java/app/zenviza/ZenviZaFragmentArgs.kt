/*
 * Builds the screen's arguments from a navigation Bundle and requires a non-null parentScreen of
 * type ScreenName. A missing key or a null value throws IllegalArgumentException. A ScreenName
 * that is neither Parcelable nor Serializable throws UnsupportedOperationException before any
 * read.
 */
package app.zenviza

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import hu.jalbenex.core.domain.model.ScreenName
import java.io.Serializable

data class ZenviZaFragmentArgs(
  val parentScreen: ScreenName
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ZenviZaFragmentArgs {
      bundle.classLoader = ZenviZaFragmentArgs::class.java.classLoader
      val __parentScreen : ScreenName?
      if (bundle.containsKey("parentScreen")) {
        // Every enum is Serializable, so an enum ScreenName passes this check.
        if (Parcelable::class.java.isAssignableFrom(ScreenName::class.java) ||
            Serializable::class.java.isAssignableFrom(ScreenName::class.java)) {
          // A stored value of another type makes the cast throw ClassCastException.
          __parentScreen = bundle.get("parentScreen") as ScreenName?
        } else {
          throw UnsupportedOperationException(ScreenName::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__parentScreen == null) {
          throw IllegalArgumentException("Argument \"parentScreen\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parentScreen\" is missing and does not have an android:defaultValue")
      }
      return ZenviZaFragmentArgs(__parentScreen)
    }
  }
}
