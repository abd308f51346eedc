/*
 * A Dagger factory that wraps the provided CustomerInteractor in a new UiState on every get call.
 */
package consent;

import app.api.mapping.CustomerInteractor;

public final class ConsentDependencyProvider implements dagger.internal.Factory<UiState> {
    public final javax.inject.Provider<CustomerInteractor> provider;

    public ConsentDependencyProvider(javax.inject.Provider<CustomerInteractor> provider) {
        this.provider = provider;
    }

    @Override
    public final UiState get() {
        return new UiState(this.provider.get());
    }
}
