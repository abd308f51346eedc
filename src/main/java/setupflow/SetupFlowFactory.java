/*
 * A Dagger factory that creates a new SetupFlowViewModel on every get call from the persistent
 * data source and a SetupFlowHelper.
 */
package setupflow;

import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper;

import app.persistence.PersistentDataSource;

public final class SetupFlowFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<PersistentDataSource> repository;
    public final javax.inject.Provider<SetupFlowHelper> helperProvider;

    public SetupFlowFactory(javax.inject.Provider<PersistentDataSource> repository, javax.inject.Provider<SetupFlowHelper> helperProvider) {
        this.repository = repository;
        this.helperProvider = helperProvider;
    }

    @Override
    public final Object get() {
        return new SetupFlowViewModel(this.repository.get(), this.helperProvider.get());
    }
}
