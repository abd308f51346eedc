/*
 * Runs one of two deferred actions chosen by kind, so a single Runnable type can be posted for
 * either job.
 */
package app.benefits.actions;

import android.view.animation.Animation;
import android.widget.ImageView;

import app.content.ContentRequest;
import app.content.RequestHandler;
import app.content.RequestSource;

public final class ViewAnimationRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewAnimationRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 treats target as an ImageView and payload as the Animation to start on it.
            case 0 -> {
                ((ImageView) target).startAnimation((Animation) payload);
            }
            // Every other kind sends payload to target's handle method. Both casts throw
            // ClassCastException if the objects have other types.
            default -> {
                ContentRequest request = (ContentRequest) (RequestSource) payload;
                RequestHandler requestHandler = (RequestHandler) target;
                requestHandler.handle(request);
            }
        }
    }
}
