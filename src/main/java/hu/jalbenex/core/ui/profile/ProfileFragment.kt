/*
 * Profile tab. onCreate reads the dependencies from the app component. Each view creation builds a
 * multi-type adapter, refills it from the view model whenever a ready profile arrives, opens a
 * newly loaded survey once, listens for a PIN reset result and starts a load. The password change
 * result listener is registered once per fragment, not per view, and the binding is released with
 * the view.
 */
package hu.jalbenex.core.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsManager
import app.auth.LanguageManager
import app.persistence.PersistentDataSource
import app.ui.BaseFragment
import app.ui.adapter.CompositeAdapter
import app.ui.adapter.ItemViewType
import app.ui.settings.CommunicationBlockPredicate
import app.ui.settings.CommunicationDropdownDelegate
import app.ui.settings.PaymentDetailsHandler
import app.ui.settings.ProfileBlockDelegate
import app.ui.settings.RecyclerViewDelegate
import app.ui.settings.SwitchOrBillingHandler
import app.ui.settings.ThemeSettingsBinder
import databinding.FragmentProfileBinding
import ext.observeNavigationResult
import extensions.appComponent
import extensions.navigate
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.profile.BaseProfileBlockData
import hu.jalbenex.core.domain.model.profile.Biometrics
import hu.jalbenex.core.domain.model.profile.Header
import hu.jalbenex.core.domain.model.profile.SignOut
import hu.jalbenex.core.domain.model.profile.ThemeSettings
import hu.jalbenex.core.ui.pap.pin.reset.PinResetFragment
import profile.ActionProfileToSurveyEdit
import profile.ChallengeLookup
import profile.EditProfileHandler
import profile.PasswordChangeResultHandler
import profile.PaymentChoiceHandler
import profile.PinResetHandler
import profile.ProfileAdapterAction
import profile.ProfileBlockClickHandler
import profile.ProfileReady
import profile.SignOutAction

/** The profile tab: the member's header, then the menu the backend orders, then the settings and the sign-out button. */
class ProfileFragment : BaseFragment() {

    /**
     * These lateinit fields are set in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsManager: AnalyticsManager
    lateinit var languageManager: LanguageManager
    lateinit var persistentDataSource: PersistentDataSource
    lateinit var splashIntent: Intent

    var binding: FragmentProfileBinding? = null

    /** The row that was tapped last, the shared element of the next screen's transition. */
    var sharedElementView: View? = null

    /**
     * Scoped to this fragment, so its state and openedSurvey outlive view recreation.
     */
    private val profileViewModel by lazy {
        ViewModelProvider(this, appComponent().viewModelFactory())[ProfileScreenViewModel::class.java]
    }

    /**
     * Hands out the view model typed only as ViewModel.
     */
    fun viewModel(): ViewModel = profileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = appComponent()
        analyticsManager = component.analyticsManager
        languageManager = component.languageManager
        persistentDataSource = component.persistentDataSource
        splashIntent = component.splashIntent()
        // Registered against the fragment's own lifecycle, so a result set under this key on the
        // parent fragment manager reaches PasswordChangeResultHandler once the fragment is
        // started, even across view recreation.
        parentFragmentManager.setFragmentResultListener("KEY_CHANGE_PASSWORD_RESULT", this, PasswordChangeResultHandler(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentProfileBinding.bind(view).also { binding = it }
        // Each view type pairs a layout with a predicate on the item and a binder. Header,
        // biometrics, theme and sign-out rows match by class, communication rows match by
        // CommunicationBlockPredicate, and BaseProfileBlockData items match by class.
        val adapter = CompositeAdapter(
            ItemViewType(R.layout.item_profile_header, { item, _, _ -> item is Header }, PaymentDetailsHandler(0, EditProfileHandler(this))),
            ItemViewType(R.layout.item_profile_biometrics, { item, _, _ -> item is Biometrics }, SwitchOrBillingHandler(0, PaymentChoiceHandler(this))),
            ItemViewType(R.layout.item_profile_theme, { item, _, _ -> item is ThemeSettings }, ThemeSettingsBinder(persistentDataSource)),
            ItemViewType(R.layout.item_profile_communication, CommunicationBlockPredicate,
                CommunicationDropdownDelegate(analyticsManager, ProfileAdapterAction(this, 0), ChallengeLookup(this, 0))),
            ItemViewType(R.layout.item_profile_sign_out, { item, _, _ -> item is SignOut }, RecyclerViewDelegate(SignOutAction(this), binding.profileRecyclerView)),
            ItemViewType(R.layout.item_profile_block, { item, _, _ -> item is BaseProfileBlockData }, ProfileBlockDelegate(ProfileBlockClickHandler(this))),
        )
        binding.profileRecyclerView.adapter = adapter
        profileViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is ProfileReady && state.profile != null) {
                // The whole list is rebuilt from the profile and every row is redrawn. Any other
                // state, or a ready state without a profile, leaves the list unchanged.
                adapter.items = profileViewModel.blocks(state.profile)
                adapter.notifyDataSetChanged()
            }
        }
        // The survey that the "more about me" row loaded opens to be filled in, once per load.
        profileViewModel.survey.observe(viewLifecycleOwner) { survey ->
            if (survey !== profileViewModel.openedSurvey) navigate(ActionProfileToSurveyEdit(survey), sharedElementView ?: view, false).also { profileViewModel.openedSurvey = survey }
        }
        // A PIN reset from the PIN change returns here, and payment & billing opens.
        observeNavigationResult(PinResetFragment.KEY_PIN_RESET_SUCCESS, PinResetHandler(this))
        // Runs on every view creation, after the observers above are attached.
        profileViewModel.load(false)
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view be collected while the fragment itself
        // lives on.
        binding = null
        super.onDestroyView()
    }
}
