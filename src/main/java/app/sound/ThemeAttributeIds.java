/*
 * Holds three public static arrays of integer attribute ids, with four, five and one entries;
 * because Java arrays are mutable, any write is seen by every reader.
 */
package app.sound;

public final class ThemeAttributeIds {
   public static final int[] primaryAttrs = new int[]{2130970173, 2130970174, 2130970176, 2130970179};
   public static final int[] secondaryAttrs = new int[]{2130970175, 2130970177, 2130970180, 2130970181, 2130970182};
   public static final int[] tertiaryAttrs = new int[]{2130970178};
}
