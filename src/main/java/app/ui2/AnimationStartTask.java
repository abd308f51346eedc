/*
 * A Runnable whose behavior is chosen by kind: 0 starts the held Animation on a
 * RegistrationLoadingView's loading text, and any other value hands a LongSparseArray to a
 * SparseArrayConsumer.
 */
package app.ui2;

import android.util.LongSparseArray;
import android.view.animation.Animation;

import app.runtime.SparseArrayConsumer;

import hu.jalbenex.core.ui.common.RegistrationLoadingView;

public final class AnimationStartTask implements Runnable {
   /**
    * Selects the branch in run; target and animation must hold the types that branch casts to, or
    * run throws ClassCastException.
    */
   public final int kind;

   public final Object target;
   public final Cloneable animation;

  public AnimationStartTask(Object target, Cloneable animation, int constr) {
     this.kind = constr;
     this.target = target;
     this.animation = animation;
  }

  @Override
  public void run() {
     switch(this.kind) {
        case 0:
           RegistrationLoadingView.loadingTextOf((RegistrationLoadingView)this.target).startAnimation((Animation)this.animation);
           break;
        default:
           // Any kind other than 0 lands here, so target must be a SparseArrayConsumer and
           // animation a LongSparseArray.
           SparseArrayConsumer.Dispatch.deliver((SparseArrayConsumer)this.target, (LongSparseArray)this.animation);
     }

  }
}
