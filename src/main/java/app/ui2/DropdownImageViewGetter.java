/*
 * A Function0 that returns the dropdown's settings_dropdown_icon child, searched afresh on each
 * invoke; null if absent.
 */
package app.ui2;

import hu.jalbenex.core.ui.common.CoreSettingsDropdown;

import kotlin.jvm.functions.Function0;

public final class DropdownImageViewGetter implements Function0 {
   public final CoreSettingsDropdown dropdown;

   public DropdownImageViewGetter(CoreSettingsDropdown dropdown) {
      super();
      this.dropdown = dropdown;
   }

   @Override
   public Object invoke() {
      return this.dropdown.findViewById(R.id.settings_dropdown_icon);
   }
}
