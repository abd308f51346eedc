package component

import androidx.lifecycle.ViewModel
import app.api.mapping.LoyaltyInteractor
import app.api.mapping.PasswordResetRepository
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
    LoginViewModel::class.java to Provider { LoginViewModel(authRepository, persistentDataSource, languageManager) },
    ChangePasswordPresenter::class.java to Provider {
        ChangePasswordPresenter(ChangePasswordUseCases(authRepository, wire(PasswordResetRepository(apiServices.accountApi))), EncryptionUtil(), analyticsManager)
    },
    RegistrationViewModel::class.java to Provider { RegistrationViewModel(authRepository, persistentDataSource, languageManager) },
    SignupSuccessPresenter::class.java to Provider {
        SignupSuccessPresenter(SignupSuccessDependencies(wire(LoyaltyInteractor(apiServices.loyaltyApi, persistentDataSource))))
    },
    ConsentViewModel::class.java to Provider {
        ConsentScreenFactory({ application }, ConsentDependencyProvider { customerInteractor }, { persistentDataSource }, { analyticsManager }).get()
    },
    NewPasswordViewModel::class.java to Provider {
        NewPasswordViewModel(
            PasswordResetInteractors(authRepository, wire(PasswordResetRepository(apiServices.accountApi))), EncryptionUtil(), persistentDataSource, languageManager,
        )
    },
    MaintenancePresenter::class.java to Provider { MaintenancePresenter(FirebaseRemoteConfig.getInstance()) },
)
