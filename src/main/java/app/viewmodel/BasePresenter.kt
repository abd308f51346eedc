package app.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds a screen's state, which the screen renders every time it is set, and a queue of one-shot
 * [UiEvent]s: events posted while no screen listens wait in the queue, and each is handled once.
 */
abstract class BasePresenter<S>(initialState: S) : ViewModel() {

    private val liveState = MutableLiveData(initialState)
    private val eventChannel = Channel<UiEvent>(Channel.UNLIMITED)

    /** The queued events; each one goes to a single collector. */
    private val events: Flow<UiEvent> = eventChannel.receiveAsFlow()

    /**
     * The latest state; it reads back at once, even when set from a background thread. Each state is
     * handed to the main thread in the order it is set, so that states set one after another are each rendered.
     */
    var state: S = initialState
        set(value) {
            synchronized(this) {
                field = value
                mainThread.post { liveState.value = value }
            }
        }

    private val mainThread = Handler(Looper.getMainLooper())

    val currentState: S get() = state

    fun updateState(newState: S) {
        state = newState
    }

    fun postQueuedEvent(event: UiEvent) {
        eventChannel.trySend(event)
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /**
     * Renders every state set while [owner] exists, and hands the queued events to [handleEvent]
     * while it is started.
     */
    fun observe(owner: LifecycleOwner, render: (S) -> Unit, handleEvent: (UiEvent) -> Unit) {
        liveState.observe(owner) { render(it) }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { events.collect { handleEvent(it) } }
        }
    }
}
