/*
 * A Function0 that returns the dropdown's settings_dropdown_text child, looked up on every invoke;
 * null if absent.
 */
package app.ui2;

import hu.jalbenex.core.ui.common.CoreSettingsDropdown;

import kotlin.jvm.functions.Function0;

public final class DropdownTextViewGetter implements Function0 {
   public final CoreSettingsDropdown dropdown;

   public DropdownTextViewGetter(CoreSettingsDropdown dropdown) {
      super();
      this.dropdown = dropdown;
   }

   @Override
   public Object invoke() {
      return this.dropdown.findViewById(R.id.settings_dropdown_text);
   }
}
