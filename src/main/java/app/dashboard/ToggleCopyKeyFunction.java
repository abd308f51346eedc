/*
 * Debug callback that flips whether copy keys are displayed, stores the new choice, and restarts
 * the app from its splash intent. Before the toggle, it clears the stored rooted-device continue
 * choice and the first-start value. The current setting comes from the language manager's cached
 * value when one is present. Otherwise it comes from shared preferences, with false as the
 * default.
 */
package app.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;

import app.auth.LanguageManager;
import app.persistence.PersistentDataSource;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;
import hu.jalbenex.core.ui.dashboard.DashboardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public class ToggleCopyKeyFunction implements Function0
{
    private final DashboardFragment fragment;
    
    public ToggleCopyKeyFunction(DashboardFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public Unit invoke()
    {
        DashboardViewModel viewModel = (DashboardViewModel)fragment.getViewModel();
        PersistentDataSource persistentData = viewModel.getPersistentDataSource();
        // Both values are reset to null before the restart, so the next start does not reuse them.
        persistentData.setContinueOnRootedDevice(null);
        persistentData.setFirstStart(null);
        LanguageManager languageManager = viewModel.getLanguageManager();
        Boolean cachedDisplayCopyKey = languageManager.getDisplayCopyKey();
        Lazy preferences = languageManager.getPreferences();
        boolean displayCopyKey;
        // A null cache means nothing has been loaded yet, so the stored value is read and cached
        // first. For example, with no stored key the read gives false, and the new value becomes
        // true.
        if (cachedDisplayCopyKey != null)
        {
            displayCopyKey = cachedDisplayCopyKey;
        }
        else
        {
            displayCopyKey = ((SharedPreferences)preferences.getValue()).getBoolean("KEY_DISPLAY_COPY_KEY", false);
            languageManager.setDisplayCopyKey(displayCopyKey);
        }
        boolean toggled = !displayCopyKey;
        // The cache and the preference are updated to the same toggled value, so they agree after
        // the restart.
        languageManager.setDisplayCopyKey(toggled);
        SharedPreferences.Editor editor = ((SharedPreferences)preferences.getValue()).edit();
        editor.putBoolean("KEY_DISPLAY_COPY_KEY", toggled);
        // commit writes synchronously, so the new value is saved before the splash activity is
        // started below.
        editor.commit();
        // Restart the app through the splash intent
        Intent splashIntent = viewModel.getSplashIntent();
        splashIntent.addFlags(67108864);
        splashIntent.addFlags(268435456);
        // The activity is started from the view model's context rather than from the fragment.
        viewModel.getContext().startActivity(splashIntent);
        return Unit.INSTANCE;
    }
}
