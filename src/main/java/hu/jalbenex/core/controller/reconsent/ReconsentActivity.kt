/*
 * Shows two consent checkboxes and a confirm button. A ReconsentViewModel, built lazily from the
 * component's factory, holds the save result, and the activity closes with RESULT_OK once the
 * model's saved turns true.
 */
package hu.jalbenex.core.controller.reconsent

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import extensions.ActivityExtensions
import hu.jalbenex.core.R
import listeners.ClickHandler

/** Asks again for the consents in RECONSENT_LIST_KEY; saving them closes the screen with RESULT_OK. */
class ReconsentActivity : AppCompatActivity() {

    /**
     * The lookups search the activity's views, so Binding must be built after setContentView; a
     * missing view fails the non-null assignment.
     */
    class Binding(root: Activity) {
        val firstCheckBox: CheckBox = root.findViewById(R.id.firstCheckBox)
        val secondCheckBox: CheckBox = root.findViewById(R.id.secondCheckBox)
        val confirm: View = root.findViewById(R.id.reconsentConfirm)
    }

    lateinit var vb: Binding

    private val model by lazy {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes.
        ViewModelProvider(this, ActivityExtensions.component(this).viewModelFactory)[ReconsentViewModel::class.java]
    }

    fun viewModel(): ViewModel = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reconsent)
        vb = Binding(this)
        vb.confirm.setOnClickListener(ClickHandler(this, 2))
        // Observes with the activity's lifecycle. The initial false is ignored, and only true sets
        // the result and finishes.
        model.saved.observe(this) { if (it) { setResult(Activity.RESULT_OK); finish() } }
    }
}
