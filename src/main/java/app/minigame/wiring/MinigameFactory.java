/*
 * Provider whose id chooses the product, both built from a LoyaltyRepository fetched on each get.
 * Id 0 returns a MinigamePresenter wrapping a new LoyaltyInteractor, and any other id returns a
 * bare LoyaltyInteractor.
 */
package app.minigame.wiring;

import app.api.mapping.LoyaltyInteractor;
import app.repository.LoyaltyRepository;

public final class MinigameFactory implements Rc.e_2 {
    public final int id;
    public final eh.a_2 repositoryProvider;

    public MinigameFactory(eh.a_2 repositoryProvider, int id) {
        this.id = id;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                {
                    LoyaltyRepository repository = (LoyaltyRepository) repositoryProvider.get();
                    // Each call builds a fresh interactor for the presenter, separate from any
                    // that the other branch produces.
                    return new MinigamePresenter(new LoyaltyInteractor(repository));
                }
            default:
                {
                    LoyaltyRepository repository = (LoyaltyRepository) repositoryProvider.get();
                    return new LoyaltyInteractor(repository);
                }
        }
    }
}
