/*
 * Runs a DoneAction when an editor reports action id 6 and lets the action's Boolean result decide
 * whether the event counts as handled.
 */
package app.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

import app.actions.DoneAction;

import kotlin.jvm.functions.Function0;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
   public final Function0 action;

  public EditorDoneListener(DoneAction action) {
     super();
     this.action = action;
  }

  @SuppressWarnings("all")
@Override
  public boolean onEditorAction(final TextView view, int actionId, final KeyEvent event) {
   // Other action ids return false, leaving them to default handling. The action's result must be
   // a Boolean, or the cast throws.
   return actionId == 6 ? ((Boolean)this.action.invoke()).booleanValue() : false;
  }
}
