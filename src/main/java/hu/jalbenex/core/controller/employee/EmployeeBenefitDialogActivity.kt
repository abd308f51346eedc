package hu.jalbenex.core.controller.employee

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.benefits.actions.BenefitDialog

/** Shows the employee benefit dialog over the main screen; the dialog sets the result. */
class EmployeeBenefitDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) BenefitDialog().show(supportFragmentManager, "benefit")
    }
}
