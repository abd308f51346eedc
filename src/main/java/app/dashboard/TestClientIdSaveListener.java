/*
 * Save-button handler for the test client id dialog. On click, it reads the text field it was
 * given and writes the value to the fragment's PersistentDataSource, storing null instead of blank
 * text.
 */
package app.dashboard;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;


import app.persistence.PersistentDataSource;

public final class TestClientIdSaveListener implements DialogInterface.OnClickListener {
    public final DashboardFragment fragment;
    public final TextInputEditText input;

    public TestClientIdSaveListener(DashboardFragment fragment, TextInputEditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PersistentDataSource sessionManager;
        sessionManager = fragment.getPersistentDataSource();

        String inputText;
        // String.valueOf turns the field's editable text into a String before the blank check.
        inputText = String.valueOf(input.getText());

        // A blank input clears the stored value
        String value;
        value = null;

        // isBlank treats empty or whitespace-only input such as "   " as blank, so null is stored.
        // Other input is stored untrimmed; for example, " abc " keeps its spaces.
        if (!kotlin.text.StringsKt.isBlank(inputText)) {
            value = inputText;
        }

        sessionManager.setTestClientID(value);
    }
}
