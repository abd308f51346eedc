/*
 * Handles a tap on a profile block by branching on the block's data type; most branches log an
 * analytics event and navigate from the ProfileFragment, passing the tapped view. The view is
 * first stored as the fragment's sharedElementView. Other branches launch view model work, open a
 * public link or the system settings, cycle the app language and restart through the splash
 * intent, or show the promotions list.
 */
package profile

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.viewmodel.launch
import extensions.createExtras
import extensions.navigate
import app.navigation.navigateSafely as navigateToDestination
import extensions.navigateWithTitle
import app.auth.openPublicLink
import hu.jalbenex.core.domain.model.profile.Badges
import hu.jalbenex.core.domain.model.profile.BaseProfileBlockData
import hu.jalbenex.core.domain.model.profile.ChangePassword
import hu.jalbenex.core.domain.model.profile.ChangePinCode
import hu.jalbenex.core.domain.model.profile.Consents
import hu.jalbenex.core.domain.model.profile.ContactAndSupport
import hu.jalbenex.core.domain.model.profile.Faq
import hu.jalbenex.core.domain.model.profile.InviteFriends
import hu.jalbenex.core.domain.model.profile.LanguageSelector
import hu.jalbenex.core.domain.model.profile.QuanoVik
import hu.jalbenex.core.domain.model.profile.MoreAboutMe
import hu.jalbenex.core.domain.model.profile.MySubscriptions
import hu.jalbenex.core.domain.model.profile.NotificationSettings
import hu.jalbenex.core.domain.model.profile.PaymentAndBilling
import hu.jalbenex.core.domain.model.profile.PromoCode
import hu.jalbenex.core.domain.model.profile.RecentActivity
import hu.jalbenex.core.ui.pap.pin.change.PinChangeData
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment
import hu.jalbenex.core.ui.profile.ProfileFragment
import hu.jalbenex.core.ui.profile.ProfileScreenViewModel
import hu.jalbenex.core.ui.profile.promotions.PromotionsListFragment
import hu.jalbenex.core.util.GatewayLinkType
import hu.jalbenex.core.util.analytics.event.ContactTapEvent
import hu.jalbenex.core.util.analytics.event.RecentActivityTapEvent
import java.io.Serializable

class ProfileBlockClickHandler(private val profile : ProfileFragment) : (BaseProfileBlockData, View) -> Unit {

    override operator fun invoke(data: BaseProfileBlockData, view: View) {
        profile.sharedElementView = view
        // The when has a branch for each listed block type and no else, so data of any other
        // subtype only sets sharedElementView.
        when (data) {
            is MoreAboutMe -> {
                profile.analyticsManager.logEvent("survey_tap", null)
                val viewModel = profile.viewModel() as ProfileScreenViewModel
                viewModel.launch { viewModel.openSurvey() }
            }
            is RecentActivity -> {
                profile.analyticsManager.logEvent(RecentActivityTapEvent(RecentActivityTapEvent.Location.profile))
                profile.navigateWithTitle(ActionOnlyNavDirections(2131362007), view, 2132020238, false)
            }
            is InviteFriends -> {
                val referralCode = data.referralCode
                profile.analyticsManager.logEvent("invite_friends_tap", null)
                // The block's referral code travels as the referralCode argument of
                // ActionProfileToReferAFriend.
                profile.navigate(ActionProfileToReferAFriend(referralCode), view, false)
            }
            is QuanoVik -> {
                val isPlasticLoyaltyCardLinked = data.plasticLoyaltyCardLinked
                profile.analyticsManager.logEvent("plastic_card_linking_tap", null)
                // A linked plastic card leads to one action and an unlinked card to another; both
                // cases log the same event first.
                if (isPlasticLoyaltyCardLinked) {
                    profile.navigate(ActionOnlyNavDirections(2131361998), view, false)
                } else {
                    profile.navigate(ActionOnlyNavDirections(2131362003), view, false)
                }
            }
            is PaymentAndBilling -> {
                profile.navigate(ActionOnlyNavDirections(2131362005), view, false)
            }
            is ChangePinCode -> {
                // The block's isBlocked flag is paired with Fueling as the payment type, and the
                // bundle is built by hand under the key data, with the same
                // Parcelable-then-Serializable check and UnsupportedOperationException fallback as
                // the other argument builders.
                val pinChangeData = PinChangeData(data.isBlocked, TypeOfPayment.Fueling)
                val navController = profile.findNavController()
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PinChangeData::class.java)) {
                    bundle.putParcelable("data", pinChangeData as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(PinChangeData::class.java)) {
                        throw UnsupportedOperationException(PinChangeData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("data", pinChangeData as Serializable)
                }
                // Unlike most branches, this one navigates through the nav controller directly and
                // does not pass the tapped view.
                navController.navigateToDestination(2131363347, bundle, null, null)
            }
            is ChangePassword -> {
                profile.analyticsManager.logEvent("password_changing_tap", null)
                profile.navigate(ActionOnlyNavDirections(2131362000), view, false)
            }
            is Faq -> {
                profile.analyticsManager.logEvent("faq_tap", null)
                val context = profile.requireContext()
                context.openPublicLink(GatewayLinkType.FAQ, 2132019185, profile.createExtras(view))
            }
            is ContactAndSupport -> {
                profile.analyticsManager.logEvent(ContactTapEvent(ContactTapEvent.Location.profile))
                profile.navigateWithTitle(ActionOnlyNavDirections(2131362002), view, 2132020235, false)
            }
            is Consents -> {
                profile.analyticsManager.logEvent("consent_menu_tap", null)
                profile.navigate(ActionOnlyNavDirections(2131362001), view, false)
            }
            is LanguageSelector -> {
                profile.analyticsManager.logEvent("language_changed", null)

                with(profile.languageManager) {
                    val currentLanguage = getLanguage()
                    val supportedLanguages = supportedLanguages

                    // Steps to the next supported language and wraps around: with three languages
                    // and the current one at index 2, (2 + 1) % 3 = 0 picks the first. A current
                    // language missing from the list gives indexOf -1, so the first entry is
                    // chosen, and an empty list makes the modulo throw ArithmeticException.
                    val nextLanguageCode = supportedLanguages[(supportedLanguages.indexOf(currentLanguage) + 1) % supportedLanguages.size]
                    setLanguage(nextLanguageCode)
                }
                // Once the language is set, splashIntent is started with CLEAR_TOP and NEW_TASK,
                // which clears the activities above its target in the task instead of stacking it
                // on top of the profile.
                profile.splashIntent.apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                        .let { profile.startActivity(it) }
            }
            is PromoCode -> {
                profile.analyticsManager.logEvent("promo_code_tap", null)
                PromotionsListFragment.show(6, profile, null)
            }
            is NotificationSettings -> {
                profile.analyticsManager.logEvent("notification_settings_tap", null)
                // Opens the system notification settings for this app, identified by the context's
                // package name, with NEW_TASK added to the intent.
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(Settings.EXTRA_APP_PACKAGE, profile.requireContext().packageName)
                    profile.startActivity(this)
                }
            }
            is Badges -> profile.navigate(ActionProfileToBadges(null), view, false)
            is MySubscriptions -> profile.navigate(ActionOnlyNavDirections(2131362004), view, false)
        }
    }

}
