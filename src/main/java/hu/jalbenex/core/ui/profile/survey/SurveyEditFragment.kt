/*
 * Edits a survey's answers, which the view model holds as a SurveyLoadedState. The state is seeded
 * once from the navigation arguments. Each tick builds a new state with one option changed. render
 * then redraws the list from it with a fresh adapter and restores the scroll position that toggle
 * saved. The save button goes through its click listener, and the outcome arrives as an event that
 * either shows a toast or goes back.
 */
package hu.jalbenex.core.ui.profile.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.subscriptionpayment.LoyaltyOrSurveyMapper
import app.survey.SurveyItemDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import app.viewmodel.UiEvent
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.SurveyItem
import surveys.SurveyDetailsArgs
import surveys.SurveyLoadedState
import telnoro.FragmentClickListener

/** The survey's questions ("surveyDetails"), one row each with its options to tick; save checks and sends the answers. */
class SurveyEditFragment : androidx.fragment.app.Fragment() {

    /**
     * The view model outlives the view, so the member's ticks survive when the view is recreated.
     */
    val viewModel by lazy { ViewModelProvider(this, appComponent().viewModelFactory())[SurveyEditViewModel::class.java] }

    /**
     * Created on first use and then kept by the fragment, so the scroll state it saves belongs to
     * this list.
     */
    val recyclerViewLayoutManager by lazy { LinearLayoutManager(requireContext()) }

    /** The list's scroll position, kept across a state change. */
    var layoutManagerState: LinearLayoutManager.SavedState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_survey_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.surveyEditList).layoutManager = recyclerViewLayoutManager
        view.findViewById<View>(R.id.surveyEditSave).setOnClickListener(FragmentClickListener(this, 1))
        // Seeds the state only when there is none yet, so coming back to the view keeps the edited
        // answers rather than the originals.
        if (viewModel.currentState() == null) viewModel.updateState(SurveyLoadedState(SurveyDetailsArgs.fromBundle(requireArguments()).surveyDetails))
        viewModel.observe(viewLifecycleOwner, ::render, ::handleEvent)
    }

    private fun render(state: SurveyLoadedState?) {
        // A null state or null items draws nothing.
        val items = state?.surveyDetails?.surveyItems ?: return
        // A new adapter for each state resets the scroll, which is why the saved position is
        // restored right after.
        view?.findViewById<RecyclerView>(R.id.surveyEditList)?.adapter = ListDelegationAdapter<List<Any>>(
            adapterDelegate<SurveyItem, Any>(R.layout.item_survey_edit) { LoyaltyOrSurveyMapper(1, items, SurveyItemListener())(this) },
        ).apply { setItems(items) }
        // Stays null until the first tick, so nothing is restored before then.
        layoutManagerState?.let(recyclerViewLayoutManager::onRestoreInstanceState)
    }

    private fun handleEvent(event: UiEvent) = when (event) {
        SurveyEditViewModel.IncompleteSurvey -> Toast.makeText(requireContext(), R.string.survey_incomplete, Toast.LENGTH_SHORT).show()
        // The trailing Unit makes this branch yield Unit like the toasts do, rather than
        // popBackStack's Boolean. Any other event, including a failed save, shows the not-saved
        // toast.
        SurveyEditViewModel.SurveySaved -> { findNavController().popBackStack(); Unit }
        else -> Toast.makeText(requireContext(), R.string.survey_not_saved, Toast.LENGTH_SHORT).show()
    }

    /** Ticks or clears option [optionId] of question [itemId]. */
    private fun toggle(itemId: String, optionId: String, selected: Boolean) {
        // With no state there is nothing to change. Otherwise only the matching option inside the
        // matching question changes. For example, toggling option "b" of "q2" to true leaves "q1"
        // and q2's other options as they were.
        val details = viewModel.currentState()?.surveyDetails ?: return
        // Saved before updateState, because the render that follows replaces the adapter.
        layoutManagerState = recyclerViewLayoutManager.onSaveInstanceState() as LinearLayoutManager.SavedState?
        viewModel.updateState(SurveyLoadedState(details.copy(surveyItems = details.surveyItems?.map { item ->
            if (item.id != itemId) item else item.withOptions(item.surveyOptions.map { if (it.id == optionId) it.copy(selected = selected) else it })
        })))
    }

    /**
     * Each subtype has its own copy, so the when picks the right one. Being a when expression
     * without else, it must cover every subtype of SurveyItem.
     */
    private fun SurveyItem.withOptions(options: List<hu.jalbenex.core.domain.model.SurveyOption>): SurveyItem = when (this) {
        is hu.jalbenex.core.domain.model.SingleSelectSurveyItem -> copy(surveyOptions = options)
        is hu.jalbenex.core.domain.model.MultiSelectSurveyItem -> copy(surveyOptions = options)
    }

    /** Hands a row's ticks to [toggle]. */
    inner class SurveyItemListener : SurveyItemDelegate {
        override fun onOptionToggled(itemId: String, optionId: String, selected: Boolean) = toggle(itemId, optionId, selected)
    }
}
