/*
 * Story viewer: the intent carries the stories as three parallel arrays (ids, names, urls), built
 * in the same order by intent(). show() swaps a StoryPageFragment into the container and records
 * the position in u, which next() and previous() step from. An index outside the arrays finishes
 * the activity. The position is saved and restored across recreation.
 */
package com.calbedex.android_sdk.ui.slider

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.calbedex.android_sdk.db.entity.StoryEntity
import hu.jalbenex.core.R

/**
 * The stories SDK's viewer: shows the stories it is opened with, one at a time, from the tapped
 * one; a tap moves on or back, and moving on from the last story closes it.
 */
class CalbedexMeHandlerActivity : FragmentActivity() {

    private lateinit var ids: LongArray
    private lateinit var names: Array<String?>
    private lateinit var urls: Array<String?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.storyViewerContainer })
        ids = intent.getLongArrayExtra(EXTRA_IDS) ?: LongArray(0)
        // Missing name or url arrays become null-filled arrays of the ids' size, so indexing by a
        // story's position stays in range.
        names = intent.getStringArrayExtra(EXTRA_NAMES) ?: arrayOfNulls(ids.size)
        urls = intent.getStringArrayExtra(EXTRA_URLS) ?: arrayOfNulls(ids.size)
        // On recreation the fragment manager restores the shown page itself, so only the position
        // is read back and no new page is committed.
        if (savedInstanceState == null) show(intent.getIntExtra(EXTRA_INDEX, 0))
        else u = savedInstanceState.getInt(EXTRA_INDEX, u)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_INDEX, u)
    }

    fun next() = show(u + 1)

    /**
     * On the first story u is 0, so show(0) shows that same story again.
     */
    fun previous() = show(maxOf(u - 1, 0))

    private fun show(index: Int) {
        // With three stories and u at 2, next() calls show(3), which is out of 0..2, so the viewer
        // closes; with no ids it closes at once.
        if (index !in ids.indices) return finish()
        u = index
        supportFragmentManager.beginTransaction()
            .replace(R.id.storyViewerContainer, StoryPageFragment.newInstance(ids[index], names[index], urls[index]))
            .commit()
    }

    companion object {
        /** The position of the story that the viewer shows. */
        @JvmField
        var u = 0

        private const val EXTRA_IDS = "storyIds"
        private const val EXTRA_NAMES = "storyNames"
        private const val EXTRA_URLS = "storyUrls"
        private const val EXTRA_INDEX = "storyIndex"

        fun intent(context: Context, stories: List<StoryEntity>, index: Int): Intent =
            Intent(context, CalbedexMeHandlerActivity::class.java)
                .putExtra(EXTRA_IDS, stories.map { it.id }.toLongArray())
                .putExtra(EXTRA_NAMES, stories.map { it.name }.toTypedArray())
                .putExtra(EXTRA_URLS, stories.map { it.url }.toTypedArray())
                .putExtra(EXTRA_INDEX, index)
    }
}
