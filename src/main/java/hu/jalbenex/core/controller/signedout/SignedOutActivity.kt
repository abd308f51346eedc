package hu.jalbenex.core.controller.signedout

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.miletor.StationClickListener
import hu.jalbenex.core.R

/**
 * Tells the member that the session has ended (the main screen opens it when the customer check
 * signs the member out); its button starts the onboarding in a fresh task.
 */
class SignedOutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signed_out)
        findViewById<android.view.View>(R.id.signedOutLogin).setOnClickListener(StationClickListener(this, 1))
    }
}
