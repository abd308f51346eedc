package app.dashboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;

import app.persistence.PersistentDataSource;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Debug dialog for editing the stored test client id. The save button passes the edit field to
 * TestClientIdSaveListener, which writes the value back.
 */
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

        editText = new TextInputEditText(context, attrs);

        PersistentDataSource sessionManager;
        sessionManager = fragment.getPersistentDataSource();
        KProperty<Object> property;
        KProperty[] delegatedProperties = PersistentDataSource.delegatedProperties;
        // Index 40 selects the property paired with testClientID$delegate.
        // TestClientIdSaveListener uses the same index, so both must change together.
        property = delegatedProperties[40];
        String clientId;
        clientId = (String) sessionManager.testClientID$delegate.getValue(property);

        editText.setText(clientId);

        Context context2;
        context2 = fragment.requireContext();
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context2);

        AlertController.b_2 dialogParams;
        dialogParams = builder.a;

        String message = "Set TestClientID to:";
        // With cancelable off, back presses and outside taps do not close the dialog, so the save
        // button is the only way out.
        dialogParams.m = false; // cancelable
        dialogParams.d = message;

        dialogParams.s = editText;

        String str;
        str = "save";

        TestClientIdSaveListener saveListener;
        saveListener = new TestClientIdSaveListener(fragment, editText);

        builder.c(str, saveListener);
        builder.d();

        return Unit.a;
    }
}
