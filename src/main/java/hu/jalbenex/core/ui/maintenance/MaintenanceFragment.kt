/*
 * Shows a maintenance screen that fetches remote config on each start and leaves for onboarding
 * once a Ready state reports that maintenance is over. onStart sets the Failed state and hands the
 * fetch result to a MaintenanceListener built with the presenter. render shows the full-screen
 * loading view for Failed and hides it for Ready, then may start OnboardingActivity.
 */
package hu.jalbenex.core.ui.maintenance

import hu.jalbenex.core.CoreApplication

import maintenance.Failed
import maintenance.Idle
import maintenance.MaintenanceListener
import maintenance.MaintenancePresenter
import maintenance.MaintenanceViewState
import maintenance.Ready

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import android.content.Intent

import hu.jalbenex.core.R
import hu.jalbenex.core.controller.onboarding.OnboardingActivity
import hu.jalbenex.core.databinding.FragmentMaintenanceBinding

import fragments.BaseFragment

import viewmodel.ViewModelInjector

class MaintenanceFragment :
    BaseFragment<FragmentMaintenanceBinding, MaintenanceViewState, MaintenancePresenter>(FragmentMaintenanceBinding::bind) {
    override val layoutResId = R.layout.fragment_maintenance

    // The view model is built by the factory of the application's component
    override fun createPresenter(): MaintenancePresenter {
        val application = context?.applicationContext as? CoreApplication
        val factory = application?.component?.viewModelFactory()
            ?: throw IllegalStateException(
                "${ViewModelInjector::class.simpleName} should not be used without an Application that inherits from CoreApplication"
            )
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = MaintenancePresenter::class
        val canonicalName = requireNotNull(modelClass.qualifiedName) {
            "Local and anonymous classes can not be ViewModels"
        }
        return provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass.java]
    }

    override fun render(viewState: MaintenanceViewState) {
        when (viewState) {
            is Idle -> Unit
            is Failed -> binding.fullScreenLoadingView.root.isVisible = true
            is Ready -> {
                binding.fullScreenLoadingView.root.isVisible = false

                if (viewState.maintenanceIsOver) {
                    // NEW_TASK together with CLEAR_TASK clears the existing task, so
                    // OnboardingActivity becomes its new root and back does not return to this
                    // screen.
                    Intent(requireContext(), OnboardingActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }.also { startActivity(it) }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        with(presenter) {
            // Failed is set before the fetch starts, so the full-screen loading view is shown
            // while the fetch runs. The fetch repeats on every start.
            updateState(Failed)
            remoteConfig.fetch().addOnCompleteListener(MaintenanceListener(this@with))
        }
    }
}
