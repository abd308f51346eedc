package consent;

import app.api.mapping.CustomerInteractor;

public final class ConsentDependencyProvider implements Rc.e_2 {
    public final eh.a_2<CustomerInteractor> provider;

    public ConsentDependencyProvider(eh.a_2<CustomerInteractor> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Builds a new UiState from a fresh provider lookup on every call, and caches nothing.
        return new UiState(this.provider.get());
    }
}
