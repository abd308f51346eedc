package hu.jalbenex.core.controller.fraud

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import hu.jalbenex.core.R

/** Warns a member at fraud level Yellow before the loyalty card opens; the result hands back. */
class FraudWarningActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fraud_warning)
        findViewById<View>(R.id.fraudWarningOk).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
