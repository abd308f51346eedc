/*
 * Binds the biometrics switch row each time the adapter binds it: it sets the label and the
 * checked state from the bound Biometrics item, then attaches a click listener built from the
 * payment choice handler and the switch.
 */
package app.ui.settings

import hu.jalbenex.core.R
import app.auth.StringResources
import app.ui.ViewExtensions
import app.ui.adapter.AdapterDelegateScope
import profile.PaymentChoiceHandler
import com.google.android.material.switchmaterial.SwitchMaterial
import hu.jalbenex.core.domain.model.profile.Biometrics

class BiometricsSwitchBinder(
    private val holder: SwitchMaterial,
    private val scope: AdapterDelegateScope,
    private val listener: PaymentChoiceHandler
) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        // Clearing the change listener first means setting isChecked below cannot fire a listener
        // left over from an earlier bind.
        holder.setOnCheckedChangeListener(null)
        holder.text = StringResources.resolve(R.string.biometrics, scope.context, false)
        holder.isChecked = (scope.item() as Biometrics).isBiometricsEnabled
        ViewExtensions.clicks(holder, BiometricsCheckListener(listener, holder))
    }
}
