package app.auth

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import hu.jalbenex.core.domain.model.pap.biometricid.BiometricPromptScreenConfiguration
import java.util.concurrent.Executor
import javax.crypto.Cipher

class BiometricPromptHelper(val appContext: Context) {

    /**
     * Returns true only when the check returns 0. Any non-zero status means biometrics are
     * unavailable.
     */
    fun canAuthenticate(): Boolean {
        val canAuthenticate = s.p_2(s.p_2.c_2(appContext)).a(15)
        return canAuthenticate == 0
    }

    fun authenticate(
        fragment: Fragment,
        crypto: Cipher,
        onSuccess: (s.q_2) -> Unit,
        onCancel: () -> Unit,
        onError: (Int, CharSequence) -> Unit,
        promptConfiguration: BiometricPromptScreenConfiguration
    ) {
        // From API 28 the executor comes from the context. Below that, callbacks are posted to a
        // Handler on the main looper, so they run on the main thread.
        val executor: Executor = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                k1.a_2.e_2.a(appContext)
            }
            else -> {
                Handler(appContext.mainLooper).let { t1.g_2(it) }
            }
        }

        val callback = BiometricAuthCallback(onError, onCancel, onSuccess)

        val activity = fragment.activity
        val fragmentManager = fragment.childFragmentManager
        // The view model comes from the activity's store under the default key format, so every
        // lookup from that activity gets the same instance. With no attached activity, the
        // executor and callback are never handed over.
        val viewModel: s.v_2? = if (activity != null) {
            val viewModelStore = activity.viewModelStore
            val factory = activity.defaultViewModelProviderFactory
            val creationExtras = activity.defaultViewModelCreationExtras
            val provider = X1.e_2(viewModelStore, factory, creationExtras)
            val viewModelClass = s.v_2::class
            val className = viewModelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.a(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$className") as s.v_2
        } else {
            null
        }

        if (viewModel != null) {
            fragment.lifecycle.addObserver(s.t_2(viewModel))
        }

        viewModel?.apply {
            this@apply.d = executor
            this@apply.e = callback
        }

        val context = fragment.requireContext()
        val title = promptConfiguration.titleResource.resolve(context, false)
        val subtitle = promptConfiguration.subtitleResource.resolve(context, false)
        val negativeText = promptConfiguration.negativeButtonResource.resolve(context, false)

        // Title and negative button text must resolve to non-empty strings. Otherwise this throws
        // before any fragment is touched.
        val builder: s.s_2? = when {
            TextUtils.isEmpty(title) -> throw IllegalArgumentException("Title must be set and non-empty.")
            !s.c_2.b(0) -> throw IllegalArgumentException(
                "Authenticator combination is unsupported on API " +
                        "${Build.VERSION.SDK_INT}: 0"
            )
            TextUtils.isEmpty(negativeText) -> throw IllegalArgumentException("Negative text must be set and non-empty.")
            else -> {
                TextUtils.isEmpty(negativeText)
                s.s_2(title, subtitle, negativeText)
            }
        }

        val promptInfo = builder!!

        val co = s.r_2(crypto)

        // Crypto-based authentication needs strong biometrics
        val authenticatorTypes = 0xf and 0xff
        if (authenticatorTypes == 255) {
            throw IllegalArgumentException(
                "Crypto-based authentication is not supported for " +
                        "Class 2 (Weak) biometrics."
            )
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
            s.c_2.a(15)
        ) {
            throw IllegalArgumentException(
                "Crypto-based authentication is not supported for device " +
                        "credential prior to API 30."
            )
        }

        // A fragment transaction after onSaveInstanceState would throw. Both cases log and return
        // without showing a prompt.
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
        } else if (fragmentManager.L()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
        } else {
            // An existing fragment is reused by tag, so repeated calls do not stack prompts. A new
            // one is committed and executed immediately so it is attached before use.
            var biometricFragment =
                fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") as s.e_2?
            if (biometricFragment == null) {
                biometricFragment = s.e_2()
                val transaction = BackStackRecord(fragmentManager)
                transaction.doAddOp(0, biometricFragment, "androidx.biometric.BiometricFragment", 1)
                transaction.g(true)
                fragmentManager.x(true)
                fragmentManager.D()
            }
            val activity = biometricFragment.activity
            if (activity == null) {
                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
            } else {
                // Prompt info and crypto object are stored before the branches below, so every
                // launch path sees them.
                biometricFragment.e.f = promptInfo
                biometricFragment.e.g = co
                if (biometricFragment.X()) {
                    biometricFragment.e.k = biometricFragment.getString(R.string.confirm_device_credential_password)
                } else {
                    biometricFragment.e.k = null
                }
                if (biometricFragment.X() && s.p_2(s.p_2.c_2(activity)).a(255) != 0) {
                    biometricFragment.e.n = true
                    biometricFragment.Z()
                } else if (biometricFragment.e.p) {
                    // When e.p is set, launch is delayed by 600 ms instead of happening at once.
                    biometricFragment.d.postDelayed(s.e_2.g_2(biometricFragment), 600L)
                } else {
                    biometricFragment.e0()
                }
            }
        }
    }
}
