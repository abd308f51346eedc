package calbedex.widget

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dashboard2.StoriesBinder
import app.stories.Story
import com.calbedex.android_sdk.ui.slider.CalbedexMeHandlerActivity
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.dashboard.CalbedexMeData
import kotlinx.coroutines.launch

/**
 * The home screen's stories row: the stories widget's stories by name, loaded when the row is
 * bound; a tap opens the story viewer at that story. The row is hidden while there are none.
 */
fun storiesRowDelegate(fragment: Fragment) = adapterDelegate<CalbedexMeData, Any>(R.layout.item_dashboard_stories) {
    val binder = StoriesBinder(this, findViewById(R.id.storiesContainer))
    val list = findViewById<LinearLayout>(R.id.storiesList)
    bind {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val stories = StoriesWidget.load(context)
            binder.onStoriesLoaded(stories.map { Story(it.id, it.name) })
            list.removeAllViews()
            stories.forEachIndexed { index, story ->
                list.addView(TextView(context).apply {
                    text = story.name
                    setBackgroundResource(if (story.isNew()) R.color.story_new else R.color.story_seen)
                    setPadding(32, 48, 32, 48)
                    setOnClickListener {
                        binder.onStoryOpened(Story(story.id, story.name))
                        context.startActivity(CalbedexMeHandlerActivity.intent(context, stories, index))
                    }
                }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { marginEnd = 16 })
            }
        }
    }
}
