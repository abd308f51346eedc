package base

import android.view.View
import androidx.viewbinding.ViewBinding
import app.viewmodel.BasePresenter

/**
 * A presenter screen (see [fragments.BaseFragment]) whose presenter is typed by its state alone; its
 * layout is [layoutId] and its binding [viewHolder].
 */
abstract class BaseFragment<B : ViewBinding, VS>(bind: (View) -> B) :
    fragments.BaseFragment<B, VS, BasePresenter<VS>>(bind) {

    abstract val layoutId: Int

    override val layoutResId: Int get() = layoutId

    val viewHolder: B get() = binding
}
