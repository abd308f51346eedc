/*
 * Shows a LoadingController's header. It builds a w2.b_2 and sets its o list from the target view
 * the same way HeaderDisplayRunnable does, but without the V or e settings. It passes that object
 * with the root to w2.P_2.a and then makes the header visible.
 */
package app.auth;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionRunnable implements Runnable {
    public final LoadingController controller;

    public TransitionRunnable(LoadingController controller) {
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoadingController loadingController = this.controller;
        ViewGroup viewGroup = loadingController.root;
        w2.G_2 transition = new w2.b_2();
        ArrayList<View> targets = transition.o;
        View view = loadingController.targetView;
        transition.o = view != null ? w2.G_2.c_2.a(view, targets) : targets;
        w2.P_2.a(viewGroup, transition);
        // Visibility 0 is View.VISIBLE, the counterpart of the GONE that HeaderDisplayRunnable
        // sets when it hides the header.
        loadingController.headerView.setVisibility(0);
    }
}
