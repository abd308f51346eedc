/*
 * Checks, under Robolectric, how three separator watchers reformat an EditText as text is appended
 * one key or one chunk at a time, by comparing the field's final text with the expected grouping.
 */
package ui.formatter

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The separator watchers as the user types into an amount or code field. */
@RunWith(RobolectricTestRunner::class)
class SeparatorWatcherTest {

    /**
     * Each call builds a fresh field and attaches the watcher before any text, so every append
     * passes through it; the factory gets the field the watcher will edit.
     */
    private fun type(watcher: (EditText) -> SeparatorTextWatcher, vararg keys: String): String {
        val field = EditText(ApplicationProvider.getApplicationContext())
        field.addTextChangedListener(watcher(field))
        keys.forEach { field.text.append(it) }
        return field.text.toString()
    }

    @Test
    fun thousandsAreGroupedWhileTyping() {
        assertEquals("1 234 567", type(::ThousandsSeparatorWatcher, "1", "2", "3", "4", "5", "6", "7"))
        // Six digits appended at once must be grouped the same as when they are typed one by one.
        assertEquals("123 456", type(::ThousandsSeparatorWatcher, "123456"))
    }

    @Test
    fun decimalPartIsLeftOutOfTheGroups() {
        assertEquals("12 345,67", type(::ThousandsSeparatorWatcher, "12345", ",", "6", "7"))
    }

    @Test
    fun groupSeparatorFollowsTheFirstTwoDigits() {
        assertEquals("12-345", type(::GroupSeparatorWatcher, "1", "2", "3", "4", "5"))
        assertEquals("1", type(::GroupSeparatorWatcher, "1"))
    }

    @Test
    fun cardDigitsAreGroupedInFours() {
        assertEquals("1234 5678 9", type(::FixedGroupSeparatorWatcher, "1", "2", "3", "4", "5", "6", "7", "8", "9"))
        assertEquals("1234 5678", type(::FixedGroupSeparatorWatcher, "12345678"))
    }
}
