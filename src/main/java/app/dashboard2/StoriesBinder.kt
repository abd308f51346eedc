/*
 * Callbacks for the stories area of a dashboard item. They show or hide the story container
 * depending on whether any stories loaded, and flag the hosting activity when a story opens.
 */
package app.dashboard2

import android.view.View
import android.widget.FrameLayout
import app.stories.Story
import adapters.AdapterDelegateScope
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.domain.model.dashboard.CalbedexMeData

internal class StoriesBinder(
    private val holder: AdapterDelegateScope<CalbedexMeData>,
    private val container: FrameLayout
) {
    fun onStoriesLoaded(usableStories: List<Story>) {
        // GONE rather than INVISIBLE, so an empty story list takes no space.
        container.visibility = if (usableStories.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The as? cast gives null for any context that is not a MainActivity, so the flag is set only
     * for that activity.
     */
    fun onStoryOpened(story: Story) {
        (holder.context as? MainActivity)?.skipStopHandling = true
    }
}
