/*
 * Sets a pager's height from measured content heights. Each call measures the first view at its
 * current width and, when a second view is given, moves toward that view's height by fraction. The
 * result is written into the pager's layout params. It returns the pager, or null when the holder
 * has none.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;

public final class ViewHeightUpdater implements Function0 {
   /**
    * Share of the gap between the first and second heights to add; 0 keeps the first height and 1
    * reaches the second.
    */
   public final float fraction;
   /**
    * viewPager is read from the holder on each call, so a pager set later is picked up.
    */
   public final PageScrollListenerHolder holder;
   public final View first;
   public final View second;

  public ViewHeightUpdater(PageScrollListenerHolder holder, View first, View second, float f) {
     super();
     this.holder = holder;
     this.first = first;
     this.second = second;
     this.fraction = f;
  }

  @Override
  public Object invoke() {
     View viewPager = this.holder.viewPager;
     if (viewPager != null) {
         // Measured at its current width with a height spec built from zeros, so getMeasuredHeight
         // reflects the content at that width.
         this.first.measure(
         View.MeasureSpec.makeMeasureSpec(this.first.getWidth(), 1073741824),
         View.MeasureSpec.makeMeasureSpec(0, 0)
        );

      int height = this.first.getMeasuredHeight();
      ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();

         // Interpolate between the two measured heights by the given fraction.
         if (this.second != null) {
             this.second.measure(
            View.MeasureSpec.makeMeasureSpec(this.second.getWidth(), 1073741824),
            View.MeasureSpec.makeMeasureSpec(0, 0)
           );

            // Example: first 200, second 300, fraction 0.25 gives 200 + 25 = 225; first 300,
            // second 200, fraction 0.5 gives 250. The cast truncates toward zero.
            height += (int)((this.second.getMeasuredHeight() - height) * this.fraction);
         }

         layoutParams.height = height;
         // Passing the params back to setLayoutParams makes the new height take effect in the next
         // layout.
         viewPager.setLayoutParams(layoutParams);
         viewPager.invalidate();
     } else {
         viewPager = null;
     }

     return viewPager;
  }
}
