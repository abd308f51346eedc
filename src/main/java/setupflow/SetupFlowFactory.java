package setupflow;

import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper;

import app.persistence.PersistentDataSource;

public final class SetupFlowFactory implements Rc.e_2 {
    public final eh.a_2<PersistentDataSource> repository;
    public final eh.a_2<SetupFlowHelper> helperProvider;

    public SetupFlowFactory(eh.a_2<PersistentDataSource> repository, eh.a_2<SetupFlowHelper> helperProvider) {
        this.repository = repository;
        this.helperProvider = helperProvider;
    }

    @Override
    public final Object get() {
        // Each call creates a new SetupFlowViewModel with the repository and helper fetched at
        // that moment.
        return new SetupFlowViewModel(this.repository.get(), this.helperProvider.get());
    }
}
