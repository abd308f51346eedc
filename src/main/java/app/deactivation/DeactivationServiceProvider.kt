/*
 * Lets one Factory class serve two unrelated objects, with the constructor used deciding which one
 * get() builds and how the two stored fields are read.
 */
package app.deactivation

import app.analytics.AnalyticsManager
import app.di.LoyaltyApiModule
import dagger.internal.Factory
import hu.jalbenex.core.data.network.api.LoyaltyApi
import hu.jalbenex.core.ui.profile.deactivation.DeactivationViewModel
import javax.inject.Provider
import retrofit2.Retrofit

// kind 0 builds the deactivation view model, any other kind builds the loyalty API.
class DeactivationServiceProvider : Factory<Any> {
    val kind: Int
    val provider: Provider<*>
    /**
     * Holds the analytics manager provider for kind 0 and the LoyaltyApi module for kind 1.
     */
    val source: Any

    constructor(
        customerInteractorProvider: DeactivationDependenciesFactory,
        analyticsManagerProvider: Provider<AnalyticsManager>
    ) {
        kind = 0
        provider = customerInteractorProvider
        source = analyticsManagerProvider
    }

    constructor(
        loyaltyApiModule: LoyaltyApiModule,
        retrofitProvider: Factory<Retrofit>
    ) {
        kind = 1
        source = loyaltyApiModule
        provider = retrofitProvider
    }

    /**
     * Each call builds a new object. The casts depend on the field pairing set by the constructor,
     * so a provider of the wrong type fails with ClassCastException.
     */
    override fun get(): Any =
        when (kind) {
            0 -> DeactivationViewModel(
                provider.get() as DeactivationDependencies,
                (source as Provider<*>).get() as AnalyticsManager
            )
            else -> {
                val retrofit = provider.get() as Retrofit
                retrofit.create(LoyaltyApi::class.java)
            }
        }
}
