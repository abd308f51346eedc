package app.di

/** The module of the loyalty API; DeactivationServiceProvider's second form creates the API from the Retrofit it is given. */
class LoyaltyApiModule
