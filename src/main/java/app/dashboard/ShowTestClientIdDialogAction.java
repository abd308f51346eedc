/*
 * Callback that opens a non-cancelable dialog for editing the stored test client id. The text
 * field is prefilled from the fragment's PersistentDataSource. The save button is wired to
 * TestClientIdSaveListener, which receives the same field and reads it when clicked.
 */
package app.dashboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;

import app.persistence.PersistentDataSource;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowTestClientIdDialogAction implements Function0 {
    public final DashboardFragment fragment;

    public ShowTestClientIdDialogAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DashboardFragment fragment = this.fragment;

        // Input prefilled with the stored test client id
        Context context;
        context = fragment.requireContext();
        TextInputEditText editText;
        AttributeSet attrs = null;

        // The field is created in code with no attribute set and becomes the dialog's whole
        // content view.
        editText = new TextInputEditText(context, attrs);

        PersistentDataSource sessionManager;
        sessionManager = fragment.getPersistentDataSource();
        String clientId;
        clientId = sessionManager.getTestClientID();

        editText.setText(clientId);

        Context context2;
        context2 = fragment.requireContext();
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context2);


        String message = "Set TestClientID to:";
        // Because the dialog cannot be cancelled, back presses and outside taps do not close it.
        // Save is its only button, so closing it always writes a value.
        builder.setCancelable(false);
        builder.setTitle(message);

        builder.setView(editText);

        String str;
        str = "save";

        TestClientIdSaveListener saveListener;
        // The listener keeps a reference to the field and reads its text at click time, so edits
        // made in the dialog are what get saved.
        saveListener = new TestClientIdSaveListener(fragment, editText);

        builder.setPositiveButton(str, saveListener);
        builder.show();

        return Unit.INSTANCE;
    }
}
