/*
 * Navigation arguments for the prize-winning-game consent screen, rebuilt from a Bundle by
 * fromBundle. The checks run in order: the key must be present, the data type must be storable in
 * a bundle, and the stored value must be non-null. The first failed check throws, so a returned
 * instance always holds non-null data.
 */
package app.consent

import android.os.Bundle
import android.os.Parcelable
import app.args.BundleArgsHelper
import androidx.navigation.NavArgs
import hu.jalbenex.core.domain.model.dashboard.PrizeWinningGameData
import java.io.Serializable

data class PrizeWinningGameConsentFragmentArgs(
    val prizeWinningGameData: PrizeWinningGameData
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PrizeWinningGameConsentFragmentArgs {
            // Throws IllegalArgumentException before any type check when BundleArgsHelper reports
            // the argument absent.
            if (!BundleArgsHelper.hasArgument(
                    bundle, "bundle", PrizeWinningGameConsentFragmentArgs::class.java, "prizeWinningGameData"
                )
            ) {
                throw IllegalArgumentException("Required argument \"prizeWinningGameData\" is missing and does not have an android:defaultValue")
            }
            // This checks the class, not the stored value, so it fails for every bundle if
            // PrizeWinningGameData is neither Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(PrizeWinningGameData::class.java) &&
                !Serializable::class.java.isAssignableFrom(PrizeWinningGameData::class.java)
            ) {
                throw UnsupportedOperationException(
                    PrizeWinningGameData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The nullable cast lets a stored null reach the elvis throw, while a non-null value
            // of another type still throws ClassCastException.
            val prizeWinningGameData = bundle.get("prizeWinningGameData") as PrizeWinningGameData?
                ?: throw IllegalArgumentException("Argument \"prizeWinningGameData\" is marked as non-null but was passed a null value.")
            return PrizeWinningGameConsentFragmentArgs(prizeWinningGameData)
        }
    }
}
