/*
 * Loads the member's profile and publishes it through state, first as ProfileLoading, then as
 * ProfileReady or ProfileError. The loaded ProfileData is also the input of blocks, which expands
 * the backend's menu block names into screen rows. setCommunicationChannel and applyPinState both
 * change what state shows afterwards: the first by a fresh load, the second by copying the ready
 * profile with a new paymentEnabled. openSurvey fills survey separately from state. The two Store
 * fields wrap wiping the stored PIN authorisation and the biometric key so that callers only call
 * clear().
 */
package hu.jalbenex.core.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.mapping.ServiceResult
import app.auth.BiometricCrypto
import app.viewmodel.launch
import hu.jalbenex.core.data.network.model.customer.CommunicationChannel
import hu.jalbenex.core.domain.model.ProfileData
import hu.jalbenex.core.domain.model.profile.BaseProfileBlockData
import hu.jalbenex.core.domain.model.profile.Badges
import hu.jalbenex.core.domain.model.profile.Biometrics
import hu.jalbenex.core.domain.model.profile.ChangePassword
import hu.jalbenex.core.domain.model.profile.ChangePinCode
import hu.jalbenex.core.domain.model.profile.CommunicationChannelBlock
import hu.jalbenex.core.domain.model.profile.Consents
import hu.jalbenex.core.domain.model.profile.ContactAndSupport
import hu.jalbenex.core.domain.model.profile.Faq
import hu.jalbenex.core.domain.model.profile.Header
import hu.jalbenex.core.domain.model.profile.InviteFriends
import hu.jalbenex.core.domain.model.profile.LanguageSelector
import hu.jalbenex.core.domain.model.profile.MoreAboutMe
import hu.jalbenex.core.domain.model.profile.MySubscriptions
import hu.jalbenex.core.domain.model.profile.NotificationSettings
import hu.jalbenex.core.domain.model.profile.PaymentAndBilling
import hu.jalbenex.core.domain.model.profile.ProfileBlockName
import hu.jalbenex.core.domain.model.profile.PromoCode
import hu.jalbenex.core.domain.model.profile.QuanoVik
import hu.jalbenex.core.domain.model.profile.RecentActivity
import hu.jalbenex.core.domain.model.profile.SignOut
import hu.jalbenex.core.domain.model.profile.ThemeSettings
import hu.jalbenex.core.domain.model.SurveyDetails
import profile.CommunicationChannelUpdate
import profile.CustomerLoadLambda
import profile.ProfileDataLoader
import profile.ProfileDependencies
import profile.ProfileError
import profile.ProfileLoading
import profile.ProfileReady
import profile.ProfileState

/** Loads the member's profile and turns its menu into the rows of the profile screen. */
class ProfileScreenViewModel(val dependencies: ProfileDependencies) : ViewModel() {

    /** A store that can be wiped. */
    class Store(private val onClear: () -> Unit) {
        /**
         * Runs the lambda given at construction, again on every call.
         */
        fun clear() = onClear()
    }

    /**
     * Stays empty until the first load. ProfileLoading is set through postValue, which may be
     * called from any thread. The final result is set through value.
     */
    val state = MutableLiveData<ProfileState>()

    /** The stored PIN authorisation, which biometrics unlock. */
    val pinStorage = Store { dependencies.persistentDataSource.clearPaymentAuthorization() }

    /** The biometric key in the key store. */
    val biometricStore = Store { BiometricCrypto.deleteKey() }

    /**
     * refresh is passed unchanged to the loader. Only the loader's callback moves the state to
     * ProfileLoading.
     */
    fun load(refresh: Boolean) = launch {
        // Inside with, the argument-less load() resolves to the loader's own load, not to this
        // class's load(refresh), which needs an argument.
        val result = with(ProfileDataLoader(dependencies, refresh) { state.postValue(ProfileLoading) }) { load() }
        // Only a Response becomes ProfileReady. Any other result, NoContent included, becomes
        // ProfileError.
        state.value = if (result is ServiceResult.Response) ProfileReady(result.body) else ProfileError
    }

    suspend fun setCommunicationChannel(channel: CommunicationChannel) {
        // The profile is reloaded, without refresh, only when the update answers with a Response.
        // On any other result state keeps what it showed.
        if (CommunicationChannelUpdate(dependencies, channel).run() is ServiceResult.Response) load(false)
    }

    /** The member's survey, once it is loaded to be filled. */
    val survey = MutableLiveData<SurveyDetails>()

    /** The survey that the profile opened last; kept here so that a recreated profile opens it no second time. */
    var openedSurvey: SurveyDetails? = null

    /**
     * survey changes only on a Response with a non-null body. Otherwise it keeps its last value.
     * openedSurvey is not touched here.
     */
    suspend fun openSurvey() {
        (CustomerLoadLambda(dependencies)() as? ServiceResult.Response)?.body?.let { survey.value = it }
    }

    /** Shows the biometrics switch on or off. */
    suspend fun applyPinState(enabled: Boolean) {
        (state.value as? ProfileReady)?.profile?.let { state.value = ProfileReady(it.copy(paymentEnabled = enabled)) }
    }

    /** The rows of the menu, block by block, as the backend ordered them. */
    fun blocks(profile: ProfileData): List<BaseProfileBlockData> = profile.profileMenuBlocks.flatten().flatMap { name ->
        when (name) {
            // Each inner list is read in order, and duplicates are kept. For example, [[HEADER],
            // [FAQ, SIGN_OUT]] gives Header, Faq, ThemeSettings and SignOut.
            ProfileBlockName.HEADER -> listOf(Header(profile))
            ProfileBlockName.RECENT_ACTIVITY -> listOf(RecentActivity)
            ProfileBlockName.BADGES -> listOf(Badges)
            ProfileBlockName.MORE_ABOUT_ME -> listOf(MoreAboutMe)
            // When there is no referral code, the block gives no row.
            ProfileBlockName.INVITE_FRIENDS -> listOfNotNull(profile.referralCode?.let { InviteFriends(it) })
            ProfileBlockName.QUANOVIK -> listOf(QuanoVik(profile.hasPlasticCard))
            // The filter's predicate ignores the element, so it keeps or drops this single row on
            // loyaltyEnabled alone.
            ProfileBlockName.PAYMENT_AND_BILLING -> listOf(PaymentAndBilling).filter { profile.loyaltyEnabled }
            // A null hasPinResponse counts as no PIN, so the row is hidden.
            ProfileBlockName.CHANGE_PIN_CODE -> listOf(ChangePinCode(false)).filter { profile.hasPinResponse?.hasPin == true }
            // The switch reflects paymentEnabled, which applyPinState changes. The row needs both
            // biometric support and a PIN.
            ProfileBlockName.BIOMETRICS -> listOf(Biometrics(profile.paymentEnabled))
                .filter { profile.biometricAvailable && profile.hasPinResponse?.hasPin == true }
            ProfileBlockName.CHANGE_PASSWORD -> listOf(ChangePassword).filter { profile.isNativeIdp }
            ProfileBlockName.COMMUNICATION_CHANNEL -> listOf(CommunicationChannelBlock(profile))
            ProfileBlockName.NOTIFICATION_SETTINGS -> listOf(NotificationSettings)
            ProfileBlockName.CONSENTS -> listOf(Consents)
            ProfileBlockName.LANGUAGE_SELECTOR -> listOf(LanguageSelector)
            ProfileBlockName.PROMO_CODE -> listOf(PromoCode)
            ProfileBlockName.MY_SUBSCRIPTIONS -> listOf(MySubscriptions)
            ProfileBlockName.FAQ -> listOf(Faq)
            ProfileBlockName.CONTACT_AND_SUPPORT -> listOf(ContactAndSupport)
            // SIGN_OUT gives two rows, so the theme settings always sit directly above sign out.
            ProfileBlockName.SIGN_OUT -> listOf(ThemeSettings, SignOut)
            // Unrecognised block names yield no row.
            ProfileBlockName.UNKNOWN -> emptyList()
        }
    }
}
