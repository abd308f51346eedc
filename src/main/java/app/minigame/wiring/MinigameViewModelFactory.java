/*
 * Provider that builds a new MinigameViewModel from a MinigamePresenter and a PersistentDataSource
 * on each get.
 */
package app.minigame.wiring;

import app.persistence.PersistentDataSource;

public final class MinigameViewModelFactory implements Rc.e_2 {
    public final eh.a_2<MinigamePresenter> presenterProvider;
    public final eh.a_2<PersistentDataSource> dataSourceProvider;

    /**
     * The presenter provider is declared as MinigameFactory, so it must be the id 0 instance for
     * get to yield a MinigamePresenter.
     */
    public MinigameViewModelFactory(MinigameFactory presenterProvider, eh.a_2 dataSourceProvider) {
        this.presenterProvider = presenterProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public final Object get() {
        MinigamePresenter presenter = presenterProvider.get();
        PersistentDataSource dataSource = dataSourceProvider.get();
        return new MinigameViewModel(presenter, dataSource);
    }
}
