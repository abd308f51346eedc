/*
 * Dagger factory for SubscriptionDetailViewModel. On every get it builds a new view model from
 * four providers in the order repository, tracker, controller and context.
 */
package app.subscription.wiring;

import android.content.Context;

import app.analytics.AnalyticsManager;
import app.persistence.PersistentDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import hu.jalbenex.core.ui.subscription.subscriptionDetail.SubscriptionDetailViewModel;

public final class SubscriptionDetailFactory implements Factory {
    @Override
    public final Object get() {
        // The constructor argument order is fixed: repository, tracker, controller, context.
        // Reordering these calls would hand the wrong types to the view model.
        return new SubscriptionDetailViewModel(this.repositoryProvider.get(), this.trackerProvider.get(), this.controllerProvider.get(), this.contextProvider.get());
    }
    public final Provider<Context> contextProvider;
    public final Provider<SubscriptionController> controllerProvider;
    public final Provider<PersistentDataSource> repositoryProvider;
    public final Provider<AnalyticsManager> trackerProvider;
    /**
     * The controller argument is the concrete SubscriptionControllerFactory, and its get returns a
     * new controller, so each view model built here gets its own controller.
     */
    public SubscriptionDetailFactory(Provider repository, Provider tracker, SubscriptionControllerFactory controller, Provider context) {
        this.repositoryProvider = repository;
        this.trackerProvider = tracker;
        // The controller factory is stored as an Provider provider through an unchecked cast.
        this.controllerProvider = (Provider<SubscriptionController>) (Provider) controller;
        this.contextProvider = context;
    }
}
