package base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog whose view is bound with [inflateBinding] once it is created; [setupListeners] then
 * wires its controls. The binding is null while there is no view.
 */
abstract class BaseBindingFragment<B : ViewBinding>(private val inflateBinding: (View) -> B) : DialogFragment() {

    var binding: B? = null
        private set

    abstract fun setupListeners(dialog: Dialog)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = inflateBinding(view)
        setupListeners(requireDialog())
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
