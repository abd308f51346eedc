/*
 * Drives the card-linking screen from the presenter's QuanoVikState, and render redraws the screen
 * on each state. The link button and the barcode callback are handed this fragment to start a
 * link. The camera preview runs only while the permission is granted and no link is loading. It is
 * resumed on resume and after an empty state, and paused on pause. [flag] ties the contact-help
 * action to onResume, which clears the state once the member comes back.
 */
package hu.jalbenex.core.ui.profile.quanovik

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.auth.PermissionRequester
import app.quanovik.BarcodeResultListener
import app.quanovik.ClearStateFunction
import app.quanovik.EmptyState
import app.quanovik.LinkCardClickListener
import app.quanovik.LoadingState
import app.quanovik.QuanoVikState
import app.quanovik.ShowErrorFunction
import app.quanovik.ShowFlagFunction
import app.quanovik.toastDelayCoroutine
import app.ui.BaseFragment
import com.journeyapps.barcodescanner.BarcodeCallback
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.databinding.FragmentQuanoVikBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Links the member's plastic loyalty card, by its typed number or by scanning its barcode. A linked
 * card returns to the profile; a refused number shows the error with a retry, another failure a way
 * to contact help. A link that takes long tells so after 30 s.
 */
class QuanoVikFragment : BaseFragment() {

    /**
     * Null outside the view's lifetime; render and the camera calls check for that.
     */
    var binding: FragmentQuanoVikBinding? = null
        private set

    /**
     * The provider keys it to this fragment, so the same presenter and its state outlive a
     * recreated view.
     */
    internal val presenter by lazy { ViewModelProvider(this, appComponent().viewModelFactory())[QuanoVikViewModel::class.java] }

    /**
     * The same presenter, typed as a plain ViewModel.
     */
    val viewModel: ViewModel get() = presenter

    /** Set when contact help is opened; the screen starts over when the member comes back. */
    var flag = false

    /** What the camera hands each scanned barcode. */
    val barcodeCallback: BarcodeCallback = BarcodeResultListener(this)

    /**
     * Made together with the fragment, before any view exists.
     */
    private val permissionRequester = PermissionRequester(this)

    /**
     * Holds at most one pending delayed toast. render cancels it on every state change, so the
     * toast appears only if loading lasts.
     */
    private var longInfoToast: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_quano_vik, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentQuanoVikBinding.bind(view).also { binding = it }
        binding.linkButton.setOnClickListener(LinkCardClickListener(this, 0))
        presenter.observe(viewLifecycleOwner, ::render) {}
        // Scanning starts from the callback once the camera is granted; a denial leaves the
        // preview off.
        permissionRequester.requestPermission(Manifest.permission.CAMERA, { startScanning() })
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so later resumes don't reset the state again.
        if (flag) {
            flag = false
            ClearStateFunction(this)()
        }
        // Runs on every resume, so the preview comes back after onPause.
        startScanning()
    }

    override fun onPause() {
        binding?.barcodeView?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun startScanning() {
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        // During a link, or without the permission, the preview stays paused.
        if (granted && presenter.state !is LoadingState) binding?.barcodeView?.resume()
    }

    private fun render(state: QuanoVikState) {
        val binding = binding ?: return
        // Cancelled before any branch, so a link that has already finished never shows the
        // long-wait toast later.
        longInfoToast?.cancel()
        // Disabled while loading so that a second link can't start.
        binding.linkButton.isEnabled = state !is LoadingState
        when (state) {
            is LoadingState -> longInfoToast = viewLifecycleOwner.lifecycleScope.launch { toastDelayCoroutine(this@QuanoVikFragment) }
            is QuanoVikState.Linked -> findNavController().popBackStack()
            is QuanoVikState.Invalid -> {
                // The card stays red until something calls reset on it.
                binding.plasticView.showError()
                ShowErrorFunction(this)()
            }
            is QuanoVikState.Failed ->
                binding.errorToast.showWithResources(R.string.quanovik_link_failed, R.string.quanovik_contact_help, ShowFlagFunction(this))
            is EmptyState -> {
                binding.errorToast.hide()
                binding.toast.hide()
                // decodeSingle arms the callback for one barcode only, so each new empty state
                // arms it again.
                binding.barcodeView.decodeSingle(barcodeCallback)
                startScanning()
            }
        }
    }
}
