/*
 * Dagger factory that serves one of two bindings, chosen by an int fixed at construction. With 0
 * it builds a BlobContentLoader from an AzureBlobStorage and a LanguageManager; with any other
 * value it builds a SourceRepository from an ApiSource and a PersistentDataSource. Both branches
 * draw from the same two untyped providers.
 */
package app.api.mapping;

import app.auth.LanguageManager;
import app.persistence.PersistentDataSource;
import storage.AzureBlobStorage;
import dagger.internal.Factory;
import javax.inject.Provider;
import source.ApiSource;
import source.SourceRepository;

public final class ServiceProviderFactory implements Factory {
    public final int switchingField;
    public final Provider provider1;
    public final Provider provider2;

    public ServiceProviderFactory(Factory provider, Provider provider2, int i) {
        this.switchingField = i;
        this.provider1 = provider;
        this.provider2 = provider2;
    }

    @Override
    public final Object get() {
        // switchingField selects which of the two bindings this instance builds
        switch (this.switchingField) {
            case 0:
                // The providers are untyped, so if the selector and the provider contents do not
                // match, the cast throws ClassCastException here at get() time.
                AzureBlobStorage azureBlobStorage = (AzureBlobStorage) this.provider1.get();
                LanguageManager languageManager = (LanguageManager) this.provider2.get();
                return new BlobContentLoader(azureBlobStorage, languageManager);
            // Any selector other than 0, for example 1 or 7, takes this branch, so the provider
            // pair must then supply an ApiSource and a PersistentDataSource.
            default:
                ApiSource apiSource = (ApiSource) this.provider1.get();
                PersistentDataSource dataSource = (PersistentDataSource) this.provider2.get();
                return new SourceRepository(apiSource, dataSource);
        }
    }
}
