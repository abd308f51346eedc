/*
 * Uses a string-state presenter and a bare lifecycle owner to check two things. First, an event
 * queued before any screen observes is delivered once, to the first resumed screen, and not again
 * to a later one. Second, every state update, including repeats and updates from another thread,
 * reaches the renderer in order, while currentState already holds the newest value.
 */
package app.viewmodel

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A screen's presenter: states are rendered, queued events are handled once. */
@RunWith(RobolectricTestRunner::class)
class BasePresenterTest {

    private class Presenter : BasePresenter<String>("idle")
    private object Shown : UiEvent

    private class Screen : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
        val rendered = mutableListOf<String>()
        val handled = mutableListOf<UiEvent>()
    }

    /**
     * Registers the render and event callbacks, moves the owner to RESUMED, then drains the main
     * looper so posted deliveries run before the caller asserts.
     */
    private fun Screen.attach(presenter: Presenter) = apply {
        presenter.observe(this, { rendered += it }, { handled += it })
        registry.currentState = Lifecycle.State.RESUMED
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eventsWaitForTheScreenAndAreHandledOnce() {
        val presenter = Presenter()
        presenter.postQueuedEvent(Shown)
        val first = Screen().attach(presenter)
        assertEquals(listOf(Shown), first.handled)

        // Destroying the first screen ends its observation before the second screen attaches.
        first.registry.currentState = Lifecycle.State.DESTROYED
        val second = Screen().attach(presenter)
        assertEquals(emptyList<UiEvent>(), second.handled)
    }

    @Test
    fun everyStateIsRenderedAndReadsBackAtOnce() {
        val presenter = Presenter()
        val screen = Screen().attach(presenter)
        presenter.updateState("loading")
        // An equal state sent twice is still rendered twice, as the two loading entries expected
        // below show.
        presenter.updateState("loading")
        val worker = Thread { presenter.updateState("loaded"); presenter.updateState("ready") }
        worker.start()
        worker.join()
        // This is read before the looper is drained, so currentState must already reflect the
        // worker's last update.
        assertEquals("ready", presenter.currentState)
        shadowOf(Looper.getMainLooper()).idle()
        // idle is the initial state, rendered once when the screen attaches.
        assertEquals(listOf("idle", "loading", "loading", "loaded", "ready"), screen.rendered)
    }
}
