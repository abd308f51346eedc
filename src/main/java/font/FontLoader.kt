/*
 * Loads a font resource as a Typeface and makes that call reachable from Java as a static method.
 */
package font

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    /**
     * JvmStatic lets Java call FontLoader.loadFont without going through INSTANCE.
     */
    @JvmStatic
    fun loadFont(context: Context, @FontRes fontId: Int): Typeface? = ResourcesCompat.getFont(context, fontId)
}
