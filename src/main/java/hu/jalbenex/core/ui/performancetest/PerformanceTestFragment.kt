/*
 * Debug screen that shows the base URL and fills a grid with one three-cell row per timed call.
 * The observer appends only results not yet in the grid. The calls run only on a first creation; a
 * recreated view gets a fresh grid, and the results already kept are added to it again.
 */
package hu.jalbenex.core.ui.performancetest

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.checkout.ClearGridClickListener
import app.checkout.ShareOrLoyaltyClickListener
import app.databinding.PerformanceTestBinding
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R

/** Debug screen: times the backend calls as it opens and lists each as name, milliseconds and outcome. */
class PerformanceTestFragment : Fragment(R.layout.fragment_performance_test) {

    var binding: PerformanceTestBinding? = null
        private set

    val viewModel: PerformanceTestViewModel by lazy {
        val factory = (requireContext().applicationContext as CoreApplication).component().viewModelFactory()
        ViewModelProvider(this, factory)[PerformanceTestViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val views = PerformanceTestBinding.bind(view).also { binding = it }
        views.location.text = getString(R.string.base_url)
        views.clear.setOnClickListener(ClearGridClickListener(this))
        views.share.setOnClickListener(ShareOrLoyaltyClickListener(0, this))
        viewModel.results.observe(viewLifecycleOwner) { results ->
            // The header cells are tagged "keep"; the rows after them are the results so far.
            val shown = (views.grid.childCount - KEPT_CELLS) / 3
            for (result in results.drop(shown)) {
                listOf(result.name, "${result.millis} ms", result.outcome).forEach { cell(views, it) }
            }
        }
        if (savedInstanceState == null) viewModel.runTests()
    }

    private fun cell(views: PerformanceTestBinding, text: String) =
        views.grid.addView(TextView(requireContext()).apply { this.text = text })

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private companion object {
        const val KEPT_CELLS = 3
    }
}
