/*
 * Exposes the DashboardItemHolder constructor as one shared Function1 that builds a holder from a
 * View.
 */
package hu.jalbenex.core.ui.dashboard

import android.view.View
import app.dashboard.DashboardItemHolder
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reusable singleton function reference for the DashboardItemHolder constructor.
 */
object ViewHolderConstructor : FunctionReferenceImpl(1, DashboardItemHolder::class.java, "<init>", "<init>(Landroid/view/View;)V", 0), Function1<View, Any?> {
    /**
     * Each call creates a new holder.
     */
    override fun invoke(view: View): DashboardItemHolder = DashboardItemHolder(view)
}
