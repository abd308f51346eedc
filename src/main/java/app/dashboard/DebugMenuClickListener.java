/*
 * Dialog click handler that turns the tapped row index into its label, then the label into an
 * action from the map. It runs that action and dismisses the dialog.
 */
package app.dashboard;

import android.content.DialogInterface;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public class DebugMenuClickListener implements DialogInterface.OnClickListener
{
    private final Map actions;
    private final String[] labels;
    
    public DebugMenuClickListener(Map actions, String[] labels)
    {
        this.actions = actions;
        this.labels = labels;
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
        // which must be a valid index into labels. A label with no mapped action is skipped, and
        // the dialog still closes.
        String label = labels[which];
        Function0 action = (Function0) actions.get(label);
        if (action != null)
            action.invoke();

        dialog.dismiss();
    }
}
