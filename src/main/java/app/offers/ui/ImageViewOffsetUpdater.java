/*
 * A two-argument callback that moves an image view horizontally to a float times an integer,
 * scaled by 0.65.
 */
package app.offers.ui;

import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageViewOffsetUpdater implements Function2 {
    public final ImageView imageView;

    public ImageViewOffsetUpdater(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Float) obj).floatValue();
        Integer num = (Integer) obj2;
        View view = this.imageView;
        if (view != null) {
            // For example, 0.5 and 200 give x = 0.5 * 200 * 0.65 = 65, and a null integer gives x
            // = 0.
            view.setX(floatValue * (num != null ? num.intValue() : 0) * 0.65f);
        }
        return Unit.INSTANCE;
    }
}
