/*
 * Maps each account-screen view model class to a Provider that builds a new instance on every get,
 * from the component's shared objects plus interactors and repositories made fresh for that build.
 * Several entries build through a factory class and cast its result to the type they need. A wrong
 * cast fails with ClassCastException only when that screen's view model is first requested, not
 * when the map is built. CoreComponent merges this map into its own while it is constructed. The
 * lambdas capture the component and read its lazy properties only when a provider runs, so
 * building the map triggers no network or SDK set-up.
 */
package component

import androidx.lifecycle.ViewModel
import app.api.mapping.CouponViewModelFactory
import app.api.mapping.CustomerInteractor
import app.api.mapping.SessionSaver
import app.auth.ApiRepositoryFactory
import app.auth.IdpHelper
import app.auth.IdpSignInDtoFactory
import app.authorization.navigation.AuthorizationInteractorHolder
import app.consent.ConsentRepository
import app.deactivation.DeactivationDependenciesFactory
import app.deactivation.DeactivationServiceProvider
import campaign.consent.AgencyConsentPresenter
import campaign.consent.InteractorBundle
import dagger.internal.Factory
import hu.jalbenex.core.ui.authorization.registrationmethod.RegistrationMethodViewModel
import hu.jalbenex.core.ui.dashboard.badge.checkyourbadges.CheckYourBadgesViewModel
import hu.jalbenex.core.ui.profile.deactivation.DeactivationViewModel
import hu.jalbenex.core.ui.pwg.consent.PrizeWinningGameConsentViewModel
import passwordreset.PasswordResetViewModel
import app.auth.EncryptionUtil
import app.passwordreset.PasswordResetInteractors
import consent.ConsentDependencyProvider
import consent.ConsentScreenFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import hu.jalbenex.core.ui.authorization.login.LoginViewModel
import hu.jalbenex.core.ui.authorization.registration.RegistrationViewModel
import hu.jalbenex.core.ui.authorization.passwordreset.newpassword.NewPasswordViewModel
import hu.jalbenex.core.ui.consent.ConsentViewModel
import javax.inject.Provider
import maintenance.MaintenancePresenter
import password.ChangePasswordPresenter
import password.ChangePasswordUseCases
import signup.success.SignupSuccessDependencies
import signup.success.SignupSuccessPresenter

/** The account screens' view models, served by the component's view model factory. */
internal fun CoreComponent.accountViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
    LoginViewModel::class.java to Provider { LoginViewModel(authRepository, persistentDataSource, languageManager, sessionSaver()) },
    ChangePasswordPresenter::class.java to Provider {
        // Each build gets its own password reset repository and EncryptionUtil, so two presenters
        // never share reset state held in either.
        ChangePasswordPresenter(ChangePasswordUseCases(authRepository, newPasswordResetRepository()), EncryptionUtil(), analyticsManager)
    },
    RegistrationViewModel::class.java to Provider { RegistrationViewModel(authRepository, persistentDataSource, languageManager, sessionSaver()) },
    SignupSuccessPresenter::class.java to Provider {
        // A new loyalty interactor per presenter; nothing here caches it.
        SignupSuccessPresenter(SignupSuccessDependencies(newLoyaltyInteractor()))
    },
    ConsentViewModel::class.java to Provider {
        // The factory takes lambdas rather than values, so the shared customer interactor is read
        // only when get() builds the view model.
        ConsentScreenFactory({ application }, ConsentDependencyProvider { customerInteractor }, { persistentDataSource }, { analyticsManager }).get()
    },
    NewPasswordViewModel::class.java to Provider {
        // Like the login and registration entries, this builds a new session saver, while the
        // persistent data source and language manager are the component's single instances.
        NewPasswordViewModel(
            PasswordResetInteractors(authRepository, newPasswordResetRepository()), EncryptionUtil(), persistentDataSource, languageManager, sessionSaver(),
        )
    },
    MaintenancePresenter::class.java to Provider { MaintenancePresenter(FirebaseRemoteConfig.getInstance()) },
    PasswordResetViewModel::class.java to Provider { PasswordResetViewModel(newPasswordResetRepository()) },
    CheckYourBadgesViewModel::class.java to Provider { CheckYourBadgesViewModel(analyticsManager) },
    RegistrationMethodViewModel::class.java to Provider {
        // IdpHelper sits behind a dagger Factory, so it is made only when ApiRepositoryFactory
        // asks for it; the result is then cast below to the sign-in type the view model takes.
        val idpSignIn = ApiRepositoryFactory(Factory { IdpHelper(moshi, application, languageManager) }, Provider { languageManager }).get()
        RegistrationMethodViewModel(AuthorizationInteractorHolder(authRepository), idpSignIn as IdpSignInDtoFactory, persistentDataSource, sessionSaver())
    },
    DeactivationViewModel::class.java to Provider {
        // The provider's get() result is cast to ViewModel; a factory returning some other type
        // fails here at request time.
        DeactivationServiceProvider(DeactivationDependenciesFactory(Provider<CustomerInteractor> { customerInteractor }), Provider { analyticsManager }).get() as ViewModel
    },
    PrizeWinningGameConsentViewModel::class.java to Provider {
        // loyaltyInteractor() builds a new instance on each call, so this repository and the
        // agency consent presenter below never share one.
        PrizeWinningGameConsentViewModel(ConsentRepository(customerInteractor, loyaltyInteractor()), persistentDataSource)
    },
    AgencyConsentPresenter::class.java to Provider {
        // Unlike the loyalty interactor, facebookManager and customerInteractor are lazy single
        // instances held by the component.
        AgencyConsentPresenter(InteractorBundle(customerInteractor, loyaltyInteractor()), persistentDataSource, analyticsManager, facebookManager)
    },
)

/**
 * Only forwards to newLoyaltyInteractor and keeps no instance, so every call returns a different
 * object.
 */
private fun CoreComponent.loyaltyInteractor() = newLoyaltyInteractor()

/** Stores a login's tokens and customer, built by its factory with the component's shared objects. */
private fun CoreComponent.sessionSaver() = CouponViewModelFactory(
    Provider { persistentDataSource }, Provider { marketingCloudManager }, Provider { analyticsManager }, Provider { application },
    Provider { apiServices.retrofit }, Provider { tokenRefresher }, Provider { rateTheAppHandler }, Provider { signOutHandler }, Provider { logger },
).get() as SessionSaver
