/*
 * Dagger factory shared by two presenters, where get builds a new presenter on each call and pulls
 * both dependencies from the two providers. Kind 0 yields a SetupFlowIntroPresenter from a
 * PersistentDataSource and an AnalyticsManager. Any other kind yields a ContactPresenter from a
 * CustomerCareRepository and an AnalyticsManager.
 */
package app.ui.actions;

import app.analytics.AnalyticsManager;
import app.api.mapping.CustomerCareRepository;
import app.contact.ContactPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.persistence.PersistentDataSource;

public final class ProviderFactory implements Factory {
    public final int kind;
    public final Provider param1;
    public final Provider param2;

    public ProviderFactory(Provider provider, Provider provider2, int i) {
        this.kind = i;
        this.param1 = provider;
        this.param2 = provider2;
    }

    @Override // dagger.internal.Factory
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new SetupFlowIntroPresenter((PersistentDataSource) this.param1.get(), (AnalyticsManager) this.param2.get());
            default:
                return new ContactPresenter((CustomerCareRepository) this.param1.get(), (AnalyticsManager) this.param2.get());
        }
    }
}
