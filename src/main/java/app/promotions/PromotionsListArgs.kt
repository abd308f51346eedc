/*
 * Navigation arguments for the promotions list, holding an optional promo code that is rebuilt
 * from a Bundle.
 */
package app.promotions

import android.os.Bundle
import androidx.navigation.NavArgs

public data class PromotionsListArgs(
  public val promoCode: String?,
) : NavArgs {
  override fun toString(): String = "PromotionsListFragmentArgs(promoCode=$promoCode)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PromotionsListArgs {
      bundle.setClassLoader(PromotionsListArgs::class.java.classLoader)
      val __promoCode : String?
      if (bundle.containsKey("promoCode")) {
        __promoCode = bundle.getString("promoCode")
      } else {
        // A missing key throws instead of producing a null promoCode.
        throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
      }
      return PromotionsListArgs(__promoCode)
    }
  }
}
