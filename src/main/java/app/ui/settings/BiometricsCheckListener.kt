package app.ui.settings

import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import profile.PaymentChoiceHandler

/** Hands the switch's new state to the payment choice: on sets biometrics up, off clears them. */
class BiometricsCheckListener(private val onChoice: PaymentChoiceHandler, private val switch: SwitchMaterial) : View.OnClickListener {
    override fun onClick(v: View?) = onChoice(switch.isChecked)
}
