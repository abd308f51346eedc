/*
 * Keeps the app's local state as delegated properties over the preferences of SecureStorage:
 * cached server responses, the customer model, one-off flags, timestamps and payment authorization
 * strings. Objects are stored through entries from a Moshi-backed PreferenceEntry.Factory, while
 * plain values use typed preference delegates on the same storage. Several cached responses are
 * exposed twice over one shared entry, as a writable property and as a read-only
 * StoredValueReader, so a write through one is seen by the other. Construction runs the
 * favourite-amount migration, and handleCustomerResult fans one server result out to customerData,
 * customer and analytics, in that order.
 */
package app.persistence

import android.annotation.SuppressLint
import androidx.core.content.edit
import app.analytics.AnalyticsManager
import app.api.mapping.ServiceResult
import crash.CrashReporter
import app.persistence.prefs.BooleanPreference
import app.theme.ColorPalette
import app.persistence.prefs.IntPreference
import app.persistence.prefs.LongPreference
import app.persistence.prefs.NullableBooleanPreference
import app.persistence.prefs.OptionalBooleanPreference
import app.persistence.prefs.StringPreference
import app.security.SecureStorage
import app.ui.delegate.StoredValueHolder
import app.ui.delegate.StoredValueReader
import com.squareup.moshi.Moshi
import hu.jalbenex.core.data.network.model.DayNightMode
import hu.jalbenex.core.data.network.model.auth.TokenResponse
import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOffersResponse
import hu.jalbenex.core.data.network.model.payment.HasPinResponse
import hu.jalbenex.core.data.persistent.DashboardExtraOfflineData
import hu.jalbenex.core.domain.model.Customer
import hu.jalbenex.core.domain.model.CustomerFraudWarningData
import hu.jalbenex.core.domain.model.LastMilestone
import hu.jalbenex.core.domain.model.PunchcardStampData
import hu.jalbenex.core.domain.model.dashboard.OneTimePopupStatus
import hu.jalbenex.core.util.RateTheAppTriggerKey
import java.lang.ref.WeakReference

class PersistentDataSource(
    moshi: Moshi,
    val secureStorage: SecureStorage,
    private val analyticsManager: AnalyticsManager
) {
    /**
     * Built with this store before the fields below it are initialised, so TierometerStorage must
     * not read this class's properties from its constructor; it only gets secureStorage, which is
     * already set as a constructor property.
     */
    val tierometerStorage = TierometerStorage(this, secureStorage)

    /**
     * Every entry() below reads and writes its object under the given key in these same
     * preferences, so keys must stay unique across this class and TierometerStorage.
     */
    private val offlineDataFactory: PreferenceEntry.Factory = PreferenceEntry.Factory(secureStorage.getPreferences(), moshi)
    val token = offlineDataFactory.entry(TokenResponse::class.java, "KEY_TOKEN")
    private val loyaltyOfflineEntry = offlineDataFactory.entry(LoyaltyMemberResponse::class.java, "KEY_LOYALTY_OFFLINE_DATA_v4")
    /**
     * Shares loyaltyOfflineEntry with loyaltyOfflineData below; each assignment also goes through
     * LoyaltyDataSetter, which receives this store.
     */
    var loyaltyData: LoyaltyMemberResponse? by loyaltyOfflineEntry.delegate(
        true,
        setter = LoyaltyDataSetter(this)
    )

    val loyaltyOfflineData by StoredValueReader(loyaltyOfflineEntry)

    private val dashboardExtraEntry = offlineDataFactory.entry(DashboardExtraOfflineData::class.java, "KEY_DASHBOARD_EXTRA_OFFLINE_DATA")
    var dashboardExtraData: DashboardExtraOfflineData? by dashboardExtraEntry.delegate(
        true
    )
    val dashboardExtraOfflineData by StoredValueReader(dashboardExtraEntry)

    private val customerOfflineEntry = offlineDataFactory.entry(CustomerResponse::class.java, "KEY_CUSTOMER_OFFLINE_DATA_v6")
    var customerData: CustomerResponse? by customerOfflineEntry.delegate(true)
    val customerOfflineData by StoredValueReader(customerOfflineEntry)

    /**
     * Assigning customer runs CustomerDataSetter with this store, so handleCustomerResult triggers
     * it on every successful customer response.
     */
    var customer: Customer? by offlineDataFactory.entry(Customer::class.java, "KEY_CUSTOMER_v6").delegate(
        setter = CustomerDataSetter(this)
    )

    var customerIsVerified: Boolean? by OptionalBooleanPreference(secureStorage, "KEY_CUSTOMER_IS_VERIFIED", null)

    var lastMilestone: LastMilestone? by offlineDataFactory.entry(LastMilestone::class.java, "KEY_LAST_MILESTONE").delegate()

    var lastPoints: Int? by IntPreference(secureStorage, "KEY_LAST_POINTS", -1)

    var lastCustomerDataChangeCheckTime: Long? by LongPreference(secureStorage, "KEY_LAST_CUSTOMER_DATA_CHANGE_CHECK_TIME_v3")

    var pendingRateTheAppTriggerKey: RateTheAppTriggerKey? by offlineDataFactory.entry(
        RateTheAppTriggerKey::class.java,
        "KEY_PENDING_RATE_THE_APP_TRIGGER"
    ).delegate()
    /**
     * Unlike the other timestamps, this preference passes commitOnChange = true.
     */
    var lastRatingShownDateTime: Long? by LongPreference(secureStorage, "KEY_LAST_SHOWN_RATE_DATE_TIME", 0L, commitOnChange = true)

    var customerFraudWarningData: CustomerFraudWarningData? by offlineDataFactory.entry(
        CustomerFraudWarningData::class.java,
        "KEY_CUSTOMER_FRAUD_WARNING"
    ).delegate()

    var lastPaymentQR: String? by StringPreference(secureStorage, "KEY_PAYMENT_LAST_QR")
    /**
     * When nothing is stored, reads yield a new OneTimePopupStatus() from the defaultValue lambda.
     */
    var siOneTimePopupStatus: OneTimePopupStatus? by offlineDataFactory.entry(
        OneTimePopupStatus::class.java,
        "KEY_SI_ONETIME_POPUP_STATUS"
    ).delegate(defaultValue = { OneTimePopupStatus() })

    var lastTierJumpTime: Long? by LongPreference(secureStorage, "KEY_LAST_TIER_JUMP_TIME")

    var lastKnownIsEmployeeStatus: Boolean? by NullableBooleanPreference(secureStorage, "KEY_LAST_KNOWN_IS_EMPLOYEE_STATUS", null)

    var customPolicyToken: String? by StringPreference(secureStorage, "AUTH_STATE_KEY")

    var selectedDayNightMode: DayNightMode? by offlineDataFactory.entry(
        DayNightMode::class.java,
        "KEY_SELECTED_DAY_NIGHT_MODE"
    ).delegate()

    var firstStart: Boolean? by OptionalBooleanPreference(secureStorage, "KEY_ONBOARDING_FIRST_START", true)

    var aboutScanTutorialShown: Boolean? by OptionalBooleanPreference(secureStorage, "KEY_ABOUT_SCAN_TUTORIAL_SHOWN", false)

    var continueOnRootedDevice: Boolean? by OptionalBooleanPreference(secureStorage, "KEY_CONTINUE_ON_ROOTED_DEVICE", false)

    /**
     * Declared non-null because the holder supplies PunchcardStampData() as its default.
     */
    var punchcardStampData: PunchcardStampData by StoredValueHolder(
        offlineDataFactory.entry(PunchcardStampData::class.java, "KEY_PUNCHARD_STAMP_DATA"),
        false,
        { PunchcardStampData() },
        null
    )

    /**
     * Both payment keys also appear in paymentAuthorizationKeys; renaming either here requires the
     * same change there, or clearPaymentAuthorization stops removing it.
     */
    var paymentAuthorization: String? by StringPreference(secureStorage, "KEY_PAYMENT_AUTHORIZATION")
    var paymentAuthorizationVector: String? by StringPreference(secureStorage, "KEY_PAYMENT_AUTHORIZATION_VECTOR")

    private val hasPinOfflineEntry = offlineDataFactory.entry(HasPinResponse::class.java, "KEY_HAS_PIN_OFFLINE_DATA")

    var hasPinData: HasPinResponse? by hasPinOfflineEntry.delegate(true)

    val hasPinOfflineData by StoredValueReader(hasPinOfflineEntry)

    var paymentFinalSetupScreenDisplayed: Boolean by BooleanPreference(secureStorage, "KEY_PAYMENT_FINAL_SETUP_SCREEN_DISPLAYED", false)

    var isPapSetupFlowIntroFirstStart: Boolean by BooleanPreference(secureStorage, "KEY_PAP_SETUP_FLOW_INTRO_FIRST_START", true)

    var isPapOnboardingFirstStart: Boolean by BooleanPreference(secureStorage, "KEY_PAP_ONBOARDING_FIRST_START", true)

    var isThemeSelectorShortcutEnabled: Boolean by BooleanPreference(secureStorage, "KEY_ENABLED_THEME_SELECTOR_SHORTCUT", false)

    var isConsoleToggleEnabled: Boolean by BooleanPreference(secureStorage, "KEY_ENABLED_CONSOLE_TOGGLE", false)

    var favouriteAmount: Long? by LongPreference(secureStorage, "KEY_FAVOURITE_AMOUNT")

    var isBiometricSetupDisplayNeeded: Boolean by BooleanPreference(secureStorage, "KEY_BIOMETRIC_SETUP_DISPLAY_NEEDED", true)

    var isFirstScanPumpCameraPermissionAsk: Boolean by BooleanPreference(secureStorage, "KEY_FIRST_SCAN_PUMP_CAMERA_PERMISSION_ASK", true)

    var shouldLogPumpScanLocationPermission: Boolean by BooleanPreference(secureStorage, "KEY_SHOULD_LOG_PUMP_SCAN_LOCATION_PERMISSION", true)

    var isFirstTimeBadgeDisplay: Boolean by BooleanPreference(secureStorage, "KEY_IS_FIRST_TIME_BADGE_DISPLAY", true)

    var lastSpecialOffersInfoCardDismissedDateTime: Long? by LongPreference(secureStorage, "KEY_LAST_SPECIAL_OFFERS_INFO_CARD_DISMISSED_DATE_TIME", null)

    var isSubscriptionOnboardingFirstDisplay: Boolean by BooleanPreference(secureStorage, "KEY_IS_SUBSCRIPTION_ONBOARDING_FIRST_DISPLAY", true)

    var testClientID: String? by StringPreference(secureStorage, "KEY_TEST_CLIENT_ID")

    private val partnerOffersOfflineEntry = offlineDataFactory.entry(PartnerOffersResponse::class.java, "KEY_PARTNER_OFFERS_OFFLINE_DATA")

    var partnerOffersData: PartnerOffersResponse? by partnerOffersOfflineEntry.delegate(true)

    val partnerOffersOfflineData by StoredValueReader(partnerOffersOfflineEntry)

    /**
     * Held weakly, so this store does not keep the palette from being garbage-collected; callers
     * must handle get() returning null.
     */
    var listener: WeakReference<ColorPalette>? = null

    init {
        // A favourite amount saved earlier as an Int is carried over to the Long preference.
        val oldFavouriteAmount = secureStorage.getPreferences().all["KEY_FAVOURITE_AMOUNT"] as? Int ?: -1
        // The safe cast gives null when the key is missing or holds a non-Int, which maps to -1
        // and skips the copy; a stored Int 2500 becomes favouriteAmount = 2500L, while a stored
        // Int of -1 is not carried over.
        if (oldFavouriteAmount != -1) {
            favouriteAmount = oldFavouriteAmount.toLong()
        }
    }

    fun clearPaymentAuthorization() {
        // Both keys are removed in a single edit with commit = true, so they disappear together
        // before the call returns.
        secureStorage.getPreferences().edit(commit = true) {
            for (key in paymentAuthorizationKeys) { remove(key) }
        }
    }

    fun getToken(): TokenResponse? = token.read()

    /** The main screen's promo and loyalty banners, shown until the member closes them. */
    var isPromoBannerVisible: Boolean by BooleanPreference(secureStorage, "KEY_PROMO_BANNER_VISIBLE", true)
    var isLoyaltyBannerVisible: Boolean by BooleanPreference(secureStorage, "KEY_LOYALTY_BANNER_VISIBLE", true)

    private var installationId: String? by StringPreference(secureStorage, "KEY_INSTALLATION_ID")

    /** The app's own settings: its installation id and the preferences behind this store. */
    val appConfig = AppConfig()

    inner class AppConfig {
        // On the first call a random UUID is generated and stored, so later calls return that same
        // id until the preference is removed.
        fun id(): String = installationId ?: java.util.UUID.randomUUID().toString().also { installationId = it }

        fun preferences(): android.content.SharedPreferences = secureStorage.getPreferences()
    }

    /** Writes what is still pending to disk, before the app may be stopped in the background. */
    fun persist() {
        // The editor carries no changes; commit() runs synchronously on the calling thread.
        secureStorage.getPreferences().edit().commit()
    }

    fun currentToken(): TokenResponse? = getToken()

    /** The state of a custom-policy (web) sign-in, when one is in progress. */
    val authState: String? get() = customPolicyToken

    /**
     * A null or empty string both count as no authorization.
     */
    fun hasPaymentAuthorization() = !paymentAuthorization.isNullOrEmpty()

    @SuppressLint("MutatingSharedPrefs")
    fun addInvalidKey(key: String) {
        // The set returned by getStringSet is copied before it is changed, because Android does
        // not allow modifying that returned instance; adding a key that is already present leaves
        // the set unchanged.
        val invalidKeys = secureStorage.getPreferences().getStringSet("KEY_INVALID_KEYS", null)?.toMutableSet() ?: mutableSetOf()
        invalidKeys.add(key)
        secureStorage.getPreferences().edit(commit = true) { putStringSet("KEY_INVALID_KEYS", invalidKeys) }
    }

    fun markLoyaltyOfflineDataInvalid() {
        // The string must match the key of loyaltyOfflineEntry and the entry in offlineDataKeys,
        // or the mark refers to a different key.
        addInvalidKey("KEY_LOYALTY_OFFLINE_DATA_v4")
    }

    /**
     * Only a ServiceResult.Response changes anything; every other result leaves the stored
     * customer data as it was.
     */
    fun handleCustomerResult(customerResult: ServiceResult<CustomerResponse>) {
        (customerResult as? ServiceResult.Response<CustomerResponse>)?.run {
            // The raw response is stored first, then the mapped Customer is assigned (running
            // CustomerDataSetter), and only then is analytics updated with that same instance and
            // the secure-storage user id.
            customerData = body
            val newCustomer = Customer.fromCustomerResponse(body)
            customer = newCustomer
            analyticsManager.updateCustomer(newCustomer, secureStorage.getUserId())
        }
    }

    fun updateAnalyticsCustomerId() {
        // Uses the cached customer's ID when there is one, otherwise the user id from secure
        // storage.
        CrashReporter.getInstance().setUserId(customer?.customerID ?: secureStorage.getUserId())
    }

    companion object {
        /**
         * These strings repeat the versioned entry keys above; bumping a key version, for example
         * the v6 customer key, must be done in both places.
         */
        val offlineDataKeys = listOf("KEY_LOYALTY_OFFLINE_DATA_v4", "KEY_CUSTOMER_OFFLINE_DATA_v6", "KEY_INVALID_KEYS")
        val paymentAuthorizationKeys = listOf("KEY_PAYMENT_AUTHORIZATION", "KEY_PAYMENT_AUTHORIZATION_VECTOR")
    }
}
