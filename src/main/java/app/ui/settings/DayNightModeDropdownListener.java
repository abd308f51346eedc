/*
 * Opens a single-choice dialog for the day/night mode when its settings dropdown is tapped.
 * onClick localizes each mode and preselects the one whose label matches the dropdown's current
 * bottom text. It then hands the modes to a DropdownDialog, with ThemeLabelMapper for the labels.
 * ThemeSelectionListener gets the settings store and the dropdown to handle the choice.
 */
package app.ui.settings;

import app.auth.StringResources;
import app.persistence.PersistentDataSource;
import app.ui.adapter.AdapterDelegateScope;
import app.ui2.DropdownDialog;

import android.content.Context;
import android.view.View;

import hu.jalbenex.core.data.network.model.DayNightMode;
import hu.jalbenex.core.ui.common.CoreSettingsDropdown;

import java.util.ArrayList;

public final class DayNightModeDropdownListener implements View.OnClickListener {
    public final DayNightMode[] $values;
    public final CoreSettingsDropdown $this_bindDayNightModeDropdown;
    public final AdapterDelegateScope $host;
    public final PersistentDataSource $settingsStore;

    public DayNightModeDropdownListener(DayNightMode[] dayNightModeArr, CoreSettingsDropdown coreSettingsDropdown, AdapterDelegateScope adapterDelegateScope, PersistentDataSource persistentDataSource) {
        this.$values = dayNightModeArr;
        this.$this_bindDayNightModeDropdown = coreSettingsDropdown;
        this.$host = adapterDelegateScope;
        this.$settingsStore = persistentDataSource;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DayNightMode[] dayNightModeArr = this.$values;
        AdapterDelegateScope adapterDelegateScope = this.$host;
        ArrayList arrayList = new ArrayList(dayNightModeArr.length);
        for (DayNightMode dayNightMode : dayNightModeArr) {
            arrayList.add(StringResources.getString(dayNightMode.getStringResource(), adapterDelegateScope.context, false));
        }
        CoreSettingsDropdown coreSettingsDropdown = this.$this_bindDayNightModeDropdown;
        // Matching uses exact label text, so the first mode whose localized name equals the bottom
        // text is preselected. For example, text equal to the third label gives index 2 and the
        // third mode. With no match, nothing is preselected.
        int iIndexOf = arrayList.indexOf(String.valueOf(coreSettingsDropdown.getBottomText()));
        DayNightMode dayNightMode2 = iIndexOf >= 0 ? dayNightModeArr[iIndexOf] : null;
        // No extra string array is passed here, so the last argument is null.
        DropdownDialog singleChoiceDialogBuilder = new DropdownDialog(adapterDelegateScope.context, dayNightModeArr, dayNightMode2, null);
        Context context2 = adapterDelegateScope.context;
        singleChoiceDialogBuilder.title = StringResources.getString(2132019173, context2, false);
        singleChoiceDialogBuilder.message = StringResources.getString(2132019172, context2, false);
        singleChoiceDialogBuilder.labelProvider = new ThemeLabelMapper(adapterDelegateScope);
        singleChoiceDialogBuilder.onItemSelected = new ThemeSelectionListener(this.$settingsStore, coreSettingsDropdown);
        singleChoiceDialogBuilder.show(false);
    }
}
