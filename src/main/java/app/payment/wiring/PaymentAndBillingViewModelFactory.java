package app.payment.wiring;

import android.content.Context;

import app.analytics.AnalyticsManager;
import app.auth.LanguageManager;
import app.persistence.PersistentDataSource;
import app.pin.CheckPinHelper;

import hu.jalbenex.core.ui.profile.paymentandbilling.PaymentAndBillingViewModel;
import hu.jalbenex.core.util.PaymentHelper;

/**
 * Builds a new PaymentAndBillingViewModel on each get from seven providers.
 */
public final class PaymentAndBillingViewModelFactory implements Rc.e_2 {
    public final eh.a_2<PaymentBillingDependencies> dependenciesProvider;
    public final eh.a_2<LanguageManager> languageManagerProvider;
    public final eh.a_2<Context> contextProvider;
    public final eh.a_2<PaymentHelper> paymentHelperProvider;
    public final eh.a_2<PersistentDataSource> dataSourceProvider;
    public final eh.a_2<CheckPinHelper> checkPinHelperProvider;
    public final eh.a_2<AnalyticsManager> analyticsManagerProvider;

    public PaymentAndBillingViewModelFactory(eh.a_2<PaymentBillingDependencies> dependenciesProvider, eh.a_2<LanguageManager> languageManagerProvider, eh.a_2<Context> contextProvider, eh.a_2<PaymentHelper> paymentHelperProvider, eh.a_2<PersistentDataSource> dataSourceProvider, eh.a_2<CheckPinHelper> checkPinHelperProvider, eh.a_2<AnalyticsManager> analyticsManagerProvider) {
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
        // All seven providers are resolved in this order before construction; if one throws, no
        // view model is created and the later providers are not touched.
        PaymentBillingDependencies dependencies = dependenciesProvider.get();
        LanguageManager languageManager = languageManagerProvider.get();
        Context context = contextProvider.get();
        PaymentHelper helper = paymentHelperProvider.get();
        PersistentDataSource dataSource = dataSourceProvider.get();
        CheckPinHelper checkPinHelper = checkPinHelperProvider.get();
        AnalyticsManager analyticsManager = analyticsManagerProvider.get();
        // Argument order must match the view model constructor: dependencies, language, context,
        // payment helper, data source, PIN helper, analytics.
        return new PaymentAndBillingViewModel(dependencies, languageManager, context, helper, dataSource, checkPinHelper, analyticsManager);
    }
}
