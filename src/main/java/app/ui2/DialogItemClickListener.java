/*
 * Handles a tap on a row of a dropdown's dialog list. The dialog is dismissed, then the matching
 * entry of the owner's items is passed to the owner's selection callback.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
   public final androidx.appcompat.app.AlertDialog dialog;
   public final DropdownDialog owner;

  public DialogItemClickListener(androidx.appcompat.app.AlertDialog alertDialog, DropdownDialog owner) {
     super();
     this.dialog = alertDialog;
     this.owner = owner;
  }

  @Override
  public void onItemClick(final AdapterView parent, final View view, int position, long id) {
     // Dismissed before the callback runs, so the dialog is closed even if the callback throws.
     this.dialog.dismiss();
   // Read at click time, so a callback set after construction is used; when none is set only the
   // dismiss happens.
   Function1 value = this.owner.onItemSelected;
   if (value != null) {
      // position indexes owner.items directly, so the list rows must be in the same order as that
      // array.
      value.invoke(this.owner.items[position]);
   }
  }
}
