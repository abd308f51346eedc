package app.ui.settings;

import app.auth.AuthUtils;
import app.settings.ConfirmedAction;
import app.ui.adapter.AdapterDelegateScope;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements View.OnClickListener {
    public final AdapterDelegateScope $host;
    public final Function0 $action;

    public ConfirmClickListener(AdapterDelegateScope adapterDelegateScope, ConfirmedAction function0) {
        this.$host = adapterDelegateScope;
        this.$action = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The action is handed to AuthUtils.requireAuth instead of being called here. Kind 0 makes
        // ActionThunk simply invoke it.
        AuthUtils.requireAuth(this.$host.context, new ActionThunk((ConfirmedAction) this.$action, 0));
    }
}
