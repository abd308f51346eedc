/*
 * Dagger factory that assembles a PaymentAndBillingViewModel from seven dependencies: the
 * PaymentBillingDependencies bundle, a LanguageManager, a Context, a PaymentHelper, a
 * PersistentDataSource, a CheckPinHelper and an AnalyticsManager. Each get resolves every provider
 * once, in the order the fields are declared, and passes the results to the view model constructor
 * in that same order. Every call therefore yields a new view model holding whatever instances the
 * providers return at that moment. The bundle it expects is the one PaymentSetupFactory builds,
 * and the helper is the kind PaymentHelperFactory produces.
 */
package app.payment.wiring;

import android.content.Context;

import app.analytics.AnalyticsManager;
import app.auth.LanguageManager;
import app.persistence.PersistentDataSource;
import app.pin.CheckPinHelper;

import hu.jalbenex.core.ui.profile.paymentandbilling.PaymentAndBillingViewModel;
import hu.jalbenex.core.util.PaymentHelper;

public final class PaymentAndBillingViewModelFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<PaymentBillingDependencies> dependenciesProvider;
    public final javax.inject.Provider<LanguageManager> languageManagerProvider;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<PaymentHelper> paymentHelperProvider;
    public final javax.inject.Provider<PersistentDataSource> dataSourceProvider;
    public final javax.inject.Provider<CheckPinHelper> checkPinHelperProvider;
    public final javax.inject.Provider<AnalyticsManager> analyticsManagerProvider;

    /**
     * The seven parameters have distinct declared provider types, so passing them in the wrong
     * order fails to compile rather than silently mixing dependencies.
     */
    public PaymentAndBillingViewModelFactory(javax.inject.Provider<PaymentBillingDependencies> dependenciesProvider, javax.inject.Provider<LanguageManager> languageManagerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PaymentHelper> paymentHelperProvider, javax.inject.Provider<PersistentDataSource> dataSourceProvider, javax.inject.Provider<CheckPinHelper> checkPinHelperProvider, javax.inject.Provider<AnalyticsManager> analyticsManagerProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.languageManagerProvider = languageManagerProvider;
        this.contextProvider = contextProvider;
        this.paymentHelperProvider = paymentHelperProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.checkPinHelperProvider = checkPinHelperProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public final Object get() {
        PaymentBillingDependencies dependencies = dependenciesProvider.get();
        LanguageManager languageManager = languageManagerProvider.get();
        Context context = contextProvider.get();
        PaymentHelper helper = paymentHelperProvider.get();
        PersistentDataSource dataSource = dataSourceProvider.get();
        CheckPinHelper checkPinHelper = checkPinHelperProvider.get();
        AnalyticsManager analyticsManager = analyticsManagerProvider.get();
        return new PaymentAndBillingViewModel(dependencies, languageManager, context, helper, dataSource, checkPinHelper, analyticsManager);
    }
}
