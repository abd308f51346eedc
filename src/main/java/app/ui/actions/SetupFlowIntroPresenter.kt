/*
 * Presenter for the setup-flow intro screen, starting in IntroState. Its persistent data source
 * and analytics manager are public so that IntroClickListener can change flags and log events.
 * PostQueuedEventReference wraps postQueuedEvent as a one-argument function object.
 */
package app.ui.actions

import android.annotation.SuppressLint
import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import app.analytics.AnalyticsManager
import kotlin.jvm.internal.FunctionReferenceImpl

@SuppressLint("StaticFieldLeak")
class SetupFlowIntroPresenter(
    val persistentDataSource: PersistentDataSource,
    val analyticsManager: AnalyticsManager,
) : BasePresenter<ViewState>(IntroState) {

    init {
        // The reference to postQueuedEvent is created but not kept.
        PostQueuedEventReference(1, this, SetupFlowIntroPresenter::class.java, "postQueuedEvent", "postQueuedEvent(Lhu/jalbenex/core/di/base/UIEvent;)V", 0)
    }

    class PostQueuedEventReference
    constructor(
        arg: Int,
        receiver: Any?,
        rcvr: Class<*>,
        name: String,
        sig: String,
        flags: Int,
    ) : FunctionReferenceImpl(arg, receiver, rcvr, name, sig, flags), Function1<UiEvent, Any?> {

        // Casts receiver to SetupFlowIntroPresenter, so a reference built with any other receiver
        // throws when invoked.
        override fun invoke(event: UiEvent): Unit =
            (
                (receiver as SetupFlowIntroPresenter)::postQueuedEvent
            )(event)
    }
}
