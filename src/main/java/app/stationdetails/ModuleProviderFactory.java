/*
 * A Dagger factory whose get() switches on kind. Kind 0 wraps the StationRepository from a
 * Provider in a new MileTorHolder. Any other kind returns the CoreApplication held by a
 * NetworkModule.
 */
package app.stationdetails;

import app.api.mapping.StationRepository;

import javax.inject.Provider;

import di.NetworkModule;

import dagger.internal.Factory;

import hu.jalbenex.core.CoreApplication;

public final class ModuleProviderFactory implements Factory {

    /**
     * With 0, source must be a Provider yielding a StationRepository. With any other value, source
     * must be a NetworkModule.
     */
    public final int kind;
    public final Object source;

    public ModuleProviderFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                // Each call builds a new MileTorHolder around the repository that source
                // yields.
                StationRepository repo = (StationRepository) ((Provider) source).get();
                MileTorHolder holder = new MileTorHolder(repo);
                return holder;
            }
            default: {
                NetworkModule module = (NetworkModule) source;
                CoreApplication ctx = module.application;
                // A null application fails at once rather than being handed on, as Dagger requires
                // of a non-nullable provided value.
                if (ctx == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return ctx;
            }
        }
    }
}
