package extensions

import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation.navigateSafely
import app.ui.FeatureFlags

/** Copies [text] to the clipboard under [label]. */
fun Context.copyCode(label: String, text: String) = FeatureFlags.copyToClipboard(this, label, text)

/** Opens the destination or action [id] when this screen's graph knows it. */
fun Fragment.navigateTo(@IdRes id: Int) = findNavController().navigateSafely(id, null, null, null)
