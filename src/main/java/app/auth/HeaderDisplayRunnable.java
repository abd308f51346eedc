/*
 * Runs against a LoadingController to hide its current header and then show the pending header
 * that matters most. It first prepares a w2 object on the controller's root, hides the header
 * view, clears the message binding and fires the optional onHidden callback. It then picks the
 * pending header type with the highest ordinal and redraws it from the data saved for that type. A
 * header is only shown again when that saved data has the type its branch expects.
 */
package app.auth;

import android.view.View;
import android.view.ViewGroup;

import app.ui.ViewExtensions;
import hu.jalbenex.core.ui.common.RemoteTextView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

public final class HeaderDisplayRunnable implements Runnable {
    public final LoadingController controller;
    public final Function0 onHidden;
    public final boolean delayed;

    public HeaderDisplayRunnable(LoadingController controller, Function0 onHidden, boolean delayed) {
        this.controller = controller;
        this.onHidden = onHidden;
        this.delayed = delayed;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoadingController loadingController = this.controller;
        ViewGroup viewGroup = loadingController.root;
        w2.b_2 transition = new w2.b_2();
        ArrayList<View> targets = transition.o;
        View view = loadingController.targetView;
        // With a target view, the o list is replaced by the result of w2.G_2.c_2.a for that view
        // and the current list. Without one, the list is kept as it is.
        transition.o = view != null ? w2.G_2.c_2.a(view, targets) : targets;
        transition.V(300L);
        // e is set to 1000 only on delayed runs; otherwise it keeps the value the new object
        // started with.
        if (this.delayed) {
            transition.e = 1000L;
        }
        w2.P_2.a(viewGroup, transition);
        // Visibility 8 is View.GONE, so the header stops taking layout space. It is hidden before
        // a replacement is chosen, so with no pending type the header stays hidden.
        loadingController.headerView.setVisibility(8);
        RemoteTextView messageView = loadingController.messageView;
        // All four holders start null, so each branch below acts only when the saved value has the
        // type it expects.
        HeaderStatus headerStatus = null;
        LoadingController.HeaderText headerText = null;
        LoadingController.HeaderMessage headerMessage = null;
        Boolean flag = null;
        ViewExtensions.bindText(messageView, null);
        Function0 function0 = this.onHidden;
        // onHidden runs after the old header is hidden but before any new header is shown.
        if (function0 != null) {
            function0.invoke();
        }
        // Pick the pending header type with the highest ordinal
        Iterator iterator = loadingController.pendingTypes.iterator();
        Object best;
        // Linear max over pendingTypes. An empty collection gives null and a single element is
        // taken as is. Only a strictly larger ordinal replaces the current best, so on ties the
        // first element wins. For example, pending types with ordinals 1, 4, 2 select ordinal 4.
        if (!iterator.hasNext()) {
            best = null;
        } else {
            best = iterator.next();
            if (iterator.hasNext()) {
                int maxOrdinal = ((LoadingController.HeaderType) best).ordinal();
                do {
                    Object next = iterator.next();
                    int nextOrdinal = ((LoadingController.HeaderType) next).ordinal();
                    if (maxOrdinal < nextOrdinal) {
                        best = next;
                        maxOrdinal = nextOrdinal;
                    }
                } while (iterator.hasNext());
            }
        }
        LoadingController.HeaderType headerType = (LoadingController.HeaderType) best;
        if (headerType != null) {
            // A missing or wrongly typed entry in savedData leaves the holder null, so nothing is
            // shown for that type.
            Object saved = loadingController.savedData.get(headerType);
            hi.a_2.a_3 logger = hi.a_2.a;
            logger.l("HEADER_DISPLAY_HELPER");
            // The message uses the type's name and the saved value's string form, which reads null
            // when nothing was saved. It is built even when the value is rejected below.
            logger.b("Trying to show " + headerType.name() + " with saved data: " + saved);
            int ordinal = headerType.ordinal();
            // Ordinals 0 to 5 map to six show methods. Ordinal 0 needs no saved data, while 3 and
            // 5 both expect a Boolean.
            if (ordinal == 0) {
                loadingController.showDefaultHeader(true);
            } else if (ordinal == 1) {
                if (saved instanceof LoadingController.HeaderMessage) {
                    headerMessage = (LoadingController.HeaderMessage) saved;
                }
                if (headerMessage != null) {
                    loadingController.showMessageHeader(headerMessage.message, headerMessage.details, true);
                }
            } else if (ordinal == 2) {
                if (saved instanceof LoadingController.HeaderText) {
                    headerText = (LoadingController.HeaderText) saved;
                }
                if (headerText != null) {
                    loadingController.showDetailHeader(headerText.title, headerText.subtitle, true);
                }
            } else if (ordinal == 3) {
                if (saved instanceof Boolean) {
                    flag = (Boolean) saved;
                }
                if (flag != null) {
                    loadingController.showToggleHeader(flag, true);
                }
            } else if (ordinal == 4) {
                if (saved instanceof HeaderStatus) {
                    headerStatus = (HeaderStatus) saved;
                }
                if (headerStatus != null) {
                    loadingController.showStatusHeader(headerStatus, true);
                }
            } else if (ordinal == 5) {
                if (saved instanceof Boolean) {
                    flag = (Boolean) saved;
                }
                if (flag != null) {
                    loadingController.showFlagHeader(flag, true);
                }
            } else {
                // Any ordinal above 5 throws NoWhenBranchMatchedException, so every new header
                // type needs its own branch here.
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
