/*
 * Binds the onboarding pager screen, with its tabs, pager and next button. Each binding also
 * carries its own Events LiveData, created with it.
 */
package app.databinding

import android.view.View
import android.widget.Button
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import hu.jalbenex.core.R

/** The views of layout fragment_pap_onboarding, and the tab items its tabs were set up with. */
class PapOnboardingBinding private constructor(
    private val root: View,
    val tabs: TabLayout,
    val pager: ViewPager2,
    val next: Button,
) : ViewBinding {
    override fun getRoot(): View = root

    val events = Events()

    /**
     * A MutableLiveData whose values are nullable Ints.
     */
    class Events : MutableLiveData<Int?>() {
        fun emit(item: Int?) {
            // This is setValue, so it must run on the main thread. Observers get only the latest
            // value, and null is a valid value.
            value = item
        }
    }

    companion object {
        /**
         * Plain findViewById lookups for the three views.
         */
        fun bind(root: View) = PapOnboardingBinding(
            root,
            root.findViewById(R.id.papOnboardingTabs),
            root.findViewById(R.id.papOnboardingPager),
            root.findViewById(R.id.papOnboardingNext),
        )
    }
}
