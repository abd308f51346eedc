/*
 * Builds CoreButton and CoreTabLayout in code from Robolectric attribute sets, under a context
 * themed like a screen's layout. That theme is AppTheme with the core-views overlay applied on
 * top, so the views' styled attributes resolve. The tests check that XML attributes such as text,
 * textAllCaps and enabled reach the inner views. They also check that only the selected tab's
 * title uses the medium font.
 */
package hu.jalbenex.core.ui.common

import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The core views built from their layout attributes, as a screen's layout builds them. */
@RunWith(RobolectricTestRunner::class)
class CoreViewsTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme).apply {
        // Passing true to applyStyle forces the overlay's values over AppTheme's wherever both
        // define an attribute.
        theme.applyStyle(R.style.ThemeOverlay_Core_Views, true)
    }

    @Test
    fun buttonTakesItsTextInCapsAndDisablesItsParts() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.text, "Pay now")
            .addAttribute(android.R.attr.textAllCaps, "true")
            .addAttribute(android.R.attr.enabled, "false")
            .build()
        val button = CoreButton(context, attrs)
        // textAllCaps turns "Pay now" into "PAY NOW" as getText returns it. enabled="false"
        // reaches the inner label view, not only the button itself.
        assertEquals("PAY NOW", button.getText())
        assertFalse(button.findViewById<TextView>(R.id.label).isEnabled)
    }

    @Test
    fun onlyTheSelectedTabTitleIsInTheSelectedFont() {
        val tabs = CoreTabLayout(context, Robolectric.buildAttributeSet().build())
        // configureTab is a member extension of CoreTabLayout, so it can only be called within
        // with(tabs); it sets each tab's custom title view.
        repeat(2) { index -> tabs.addTab(tabs.newTab().apply { with(tabs) { configureTab("tab $index") } }) }
        tabs.getTabAt(1)!!.select()
        // The second select of the already-selected tab covers reselection; the title must still
        // be in the selected font afterwards.
        tabs.getTabAt(1)!!.select()
        val title = { index: Int -> tabs.getTabAt(index)!!.customView!!.findViewById<TextView>(R.id.tab_title) }
        assertEquals("tab 1", title(1).text.toString())
        assertEquals(ResourcesCompat.getFont(context, R.font.sf_pro_medium), title(1).typeface)
        assertEquals(ResourcesCompat.getFont(context, R.font.sf_pro_regular), title(0).typeface)
    }
}
