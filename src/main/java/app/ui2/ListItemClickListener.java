/*
 * Handles the confirm button of a single-choice dropdown dialog. It reads the list's checked row,
 * reports the matching item to the owner's callback only when that row differs from
 * ignoredPosition, and then always dismisses the dialog.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ListView;

import kotlin.jvm.functions.Function1;

public final class ListItemClickListener implements DialogInterface.OnClickListener {
   /**
    * The row that counts as no change: choosing it sends nothing to the callback.
    */
   public final int ignoredPosition;
   public final ListView listView;
   public final DropdownDialog owner;

  public ListItemClickListener(ListView listView, int ignoredPosition, DropdownDialog owner) {
     super();
     this.listView = listView;
     this.ignoredPosition = ignoredPosition;
     this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
   ListView listView = this.listView;
   int checkedPosition = listView.getCheckedItemPosition();
   // For example, with ignoredPosition 2, checking row 4 passes items[4], while leaving row 2
   // checked passes nothing.
   if (checkedPosition != this.ignoredPosition) {
      Function1 value = this.owner.onItemSelected;
      if (value != null) {
         value.invoke(this.owner.items[listView.getCheckedItemPosition()]);
      }
   }

     // Runs on both branches, so the dialog closes whether or not a selection was reported.
     dialog.dismiss();
  }
}
