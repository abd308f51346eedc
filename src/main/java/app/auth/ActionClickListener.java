/*
 * Adapts a Kotlin no-argument function into an Android view click listener, so each click runs the
 * stored action; the id selects a branch, and id 0 and every other id both invoke the action the
 * same way.
 */
package app.auth;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final int id;
    public final Function0 action;

    public ActionClickListener(int id, Function0 action) {
        this.id = id;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0 function0 = this.action;
        switch (this.id) {
            case 0:
                // A null action turns the click into a no-op instead of throwing.
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            default:
                if (function0 != null) {
                    function0.invoke();
                }
                return;
        }
    }
}
