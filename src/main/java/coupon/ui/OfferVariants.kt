/*
 * Holds the default UIVariantScheme, built by DefaultUiVariantScheme and wrapped in v1_2.
 */
package coupon.ui

import S.v1_2

object OfferVariants {

    val defaultScheme: v1_2<UIVariantScheme> =
        v1_2(DefaultUiVariantScheme())
}
