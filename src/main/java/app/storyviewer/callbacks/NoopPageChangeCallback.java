package app.storyviewer.callbacks;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Declares nothing of its own and only implements ViewPager2.g_2.
 */
public final class NoopPageChangeCallback implements ViewPager2.g_2 {
}
