package app.stationdetails;

import app.api.mapping.StationRepository;

import eh.a_2;

import di.NetworkModule;

import Rc.e_2;

import core.CoreApplication;

public final class ModuleProviderFactory implements e_2 {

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
                StationRepository repo = (StationRepository) ((a_2) source).get();
                MileTorHolder holder = new MileTorHolder(repo);
                return holder;
            }
            default: {
                // Any non-zero kind expects source to be a NetworkModule.
                NetworkModule module = (NetworkModule) source;
                CoreApplication ctx = module.application;
                // A null application fails here with NullPointerException instead of reaching the
                // caller.
                if (ctx == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return ctx;
            }
        }
    }
}
