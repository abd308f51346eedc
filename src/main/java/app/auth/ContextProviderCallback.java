package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class ContextProviderCallback implements Function0<SharedPreferences> {
    public final MarketingCloudManager handler;

    public ContextProviderCallback(MarketingCloudManager handler) {
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final SharedPreferences invoke() {
        MarketingCloudManager handler = this.handler;
        Context context = handler.getContext();
        // The marketing preferences are kept apart from the secure storage, so the contact key
        // outlives the sign-out that wipes that storage.
        return context.getSharedPreferences("marketing_cloud", Context.MODE_PRIVATE);
    }
}
