package app.auth;

import android.content.Context;
import android.content.Intent;

public final class IntentFactory implements Rc.e_2 {
    public final eh.a_2<Context> contextProvider;
    public final eh.a_2<Intent> intentProvider;

    public IntentFactory(eh.a_2 contextProvider, md.j intentProvider) {
        this.contextProvider = contextProvider;
        this.intentProvider = (eh.a_2<Intent>) (eh.a_2) intentProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        Intent intent = intentProvider.get();
        return new IntentHandler(context, intent);
    }
}
