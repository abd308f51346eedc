package app.subscription.wiring;

import android.content.Context;

import app.analytics.AnalyticsManager;
import app.persistence.PersistentDataSource;

import Rc.e_2;

import eh.a_2;

import hu.jalbenex.core.ui.subscription.subscriptionDetail.SubscriptionDetailViewModel;

public final class SubscriptionDetailFactory implements e_2 {
    @Override
    public final Object get() {
        // Builds a new view model on each call. The argument order is repository, tracker,
        // controller, context, which is not the field declaration order.
        return new SubscriptionDetailViewModel(this.repositoryProvider.get(), this.trackerProvider.get(), this.controllerProvider.get(), this.contextProvider.get());
    }
    public final a_2<Context> contextProvider;
    public final a_2<SubscriptionController> controllerProvider;
    public final a_2<PersistentDataSource> repositoryProvider;
    public final a_2<AnalyticsManager> trackerProvider;
    public SubscriptionDetailFactory(a_2 repository, a_2 tracker, SubscriptionControllerFactory controller, a_2 context) {
        this.repositoryProvider = repository;
        this.trackerProvider = tracker;
        // The controller factory is stored as an a_2 provider through an unchecked cast.
        this.controllerProvider = (a_2<SubscriptionController>) (a_2) controller;
        this.contextProvider = context;
    }
}
