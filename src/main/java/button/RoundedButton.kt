package button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.button.Button
import hu.jalbenex.core.ui.compose.component.common.button.ButtonSizeConfig
import hu.jalbenex.core.ui.compose.component.common.button.ButtonType

/**
 * The design system's large primary button, across the whole width when [fillWidth]; a
 * [description] and [testTag] name it for accessibility and tests.
 */
@Composable
fun RoundedButton(
    text: String,
    modifier: Modifier,
    startIcon: Int?,
    endIcon: Int?,
    description: String?,
    testTag: String?,
    enabled: Boolean,
    fillWidth: Boolean,
    onClick: () -> Unit,
) {
    var named = if (fillWidth) modifier.fillMaxWidth() else modifier
    description?.let { named = named.semantics { contentDescription = it } }
    testTag?.let { named = named.testTag(it) }
    Button(text, named, startIcon, endIcon, ButtonSizeConfig.LARGE, ButtonType.PRIMARY, enabled, false, onClick)
}
