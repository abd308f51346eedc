package app.storyviewer.callbacks;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Declares nothing of its own and only extends ViewPager2.OnPageChangeCallback.
 */
public final class NoopPageChangeCallback extends ViewPager2.OnPageChangeCallback {
}
