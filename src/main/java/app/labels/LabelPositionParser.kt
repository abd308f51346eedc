/*
 * Maps a label position string to IN or OUT, ignoring case; null or any other text gives null.
 */
package app.labels

import com.calbedex.android_sdk.shared.LabelPosition

object LabelPositionParser {
    fun parseLabelPosition(labelPosition: String?): LabelPosition? =
        when (labelPosition?.lowercase()) {
            "in" -> LabelPosition.IN
            "out" -> LabelPosition.OUT
            else -> null
        }
}
