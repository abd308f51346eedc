package app.survey

/** Receives the ticks of a survey question's options. */
interface SurveyItemDelegate {
    fun onOptionToggled(itemId: String, optionId: String, selected: Boolean)
}
