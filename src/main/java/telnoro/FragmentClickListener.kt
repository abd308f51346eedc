/*
 * Handles a click by mode. Mode 0 ends a setup flow from SetupCompletedFragment by posting a
 * success result and popping back to the flow's starting destination. Any other mode validates and
 * saves the survey shown in SurveyEditFragment. The fragment is cast to the type its mode expects
 * without a check.
 */
package telnoro

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ext.setNavigationResult
import hu.jalbenex.core.domain.model.MultiSelectSurveyItem
import hu.jalbenex.core.domain.model.SingleSelectSurveyItem
import hu.jalbenex.core.ui.pap.setupflow.setupcompleted.SetupCompletedFragment
import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper
import hu.jalbenex.core.ui.profile.survey.SurveyEditFragment
import hu.jalbenex.core.ui.profile.survey.SurveyEditViewModel
import surveys.SurveyLoadedState

class FragmentClickListener(
    val fragment: Fragment,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val response = SetupFlowHelper.SetupFlowResult.Success(null)
                val f = fragment as SetupCompletedFragment
                val startingPoint = (f.args.value as SetupCompletedFragmentArgs).params.startingPoint
                val destinationId = startingPoint.destinationId
                // The result is set for the starting destination before popping back, so it is
                // already stored under SETUP_FLOW_RESULT when that screen is on top again. Passing
                // false to popBackStack keeps that destination itself on the stack.
                f.setNavigationResult("SETUP_FLOW_RESULT", response, destinationId)
                f.findNavController().popBackStack(destinationId, false)
            }

            else -> {
                val surveyEditFragment = fragment as SurveyEditFragment
                val manager = surveyEditFragment.recyclerViewLayoutManager
                surveyEditFragment.layoutManagerState = manager.onSaveInstanceState() as LinearLayoutManager.SavedState?

                val vModel = surveyEditFragment.viewModel as SurveyEditViewModel
                val state = vModel.currentState()
                // Only a loaded survey is checked, and in any other state the click does nothing
                // further.
                if (state is SurveyLoadedState) {
                    val surveyDetails = state.surveyDetails
                    // A null item list leaves isValid true, so the survey is saved as is. For
                    // example, a multi-select item with maxOptions 2 and three selected options
                    // fails, as does any item with none selected.
                    var isValid = true
                    val surveyItems = surveyDetails.surveyItems
                    if (surveyItems != null) {
                        for (surveyItem in surveyItems) {
                            val selectedOptions = surveyItem.surveyOptions.filter { it.selected }.size
                            // Multi-select items need one to maxOptions selections, single-select items at least one
                            val itemValid = when (surveyItem) {
                                is MultiSelectSurveyItem -> selectedOptions <= surveyItem.maxOptions && selectedOptions != 0
                                is SingleSelectSurveyItem -> selectedOptions != 0
                            }
                            // The loop does not stop at the first invalid item; the flag can only
                            // move from true to false.
                            if (!itemValid) {
                                isValid = false
                            }
                        }
                    }
                    if (!isValid) {
                        vModel.emit(SurveyEditViewModel.IncompleteSurvey)
                    } else {
                        vModel.saveSurvey(surveyDetails)
                    }
                }
            }
        }
    }
}
