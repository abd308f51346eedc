package hu.jalbenex.core.ui.pap.scanpumpqrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.auth.PermissionRequester
import app.dashboard.PumpQrParser
import app.ui.BaseFragment
import app.ui.delegate.ScanPumpCallback
import calvaro.DetailActionClickListener
import com.journeyapps.barcodescanner.BarcodeView
import hu.jalbenex.core.R
import hu.jalbenex.core.databinding.FragmentScanPumpQrCodeBinding
import ui.scanning.AboutScanningDialogFragment

/**
 * Scans the QR code on the pump, which names the station and the pump; a station found by the
 * location check is the other way to the pump selection. The camera hands each decoded code to
 * [onQrCodeScanned].
 */
class ScanPumpQrCodeFragment : BaseFragment() {

    var binding: FragmentScanPumpQrCodeBinding? = null
        private set

    val permissionHandler = PermissionRequester(this)

    private val screenConfig: ScanPumpQrCodeScreenConfig
        get() = arguments?.getSerializable("screenConfig") as? ScanPumpQrCodeScreenConfig ?: ScanPumpQrCodeScreenConfig.DEFAULT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_scan_pump_qr_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentScanPumpQrCodeBinding.bind(view).also { binding = it }
        binding.message.setText(
            if (screenConfig == ScanPumpQrCodeScreenConfig.BAD_GPS_SIGNAL) R.string.scan_pump_bad_gps_signal else R.string.scan_pump_hint
        )
        binding.aboutScanning.setOnClickListener { AboutScanningDialogFragment().show(childFragmentManager, null) }
        binding.checkLocation.setOnClickListener { findNavController().navigate(R.id.action_scanPumpQrCode_to_checkLocation) }
        view.findViewById<View>(R.id.scanPumpScan).setOnClickListener(DetailActionClickListener(this, 3))
    }

    /** The camera, once its permission is granted, hands the first code it reads to [onQrCodeScanned]. */
    fun startScanning() {
        val camera = view?.findViewById<BarcodeView>(R.id.scanPumpCamera) ?: return
        camera.visibility = View.VISIBLE
        camera.decodeSingle { result -> camera.pause(); onQrCodeScanned(result.text) }
        camera.resume()
    }

    override fun onPause() {
        view?.findViewById<BarcodeView>(R.id.scanPumpCamera)?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** A pump's code opens the pump selection of its station; any other code is refused with a toast. */
    fun onQrCodeScanned(text: String) {
        val qrData = PumpQrParser().invoke(text)
            ?: return ScanPumpCallback(this, 1).invoke(R.string.scan_pump_invalid_code)
        findNavController().navigate(R.id.action_scanPumpQrCode_to_pumpSelection, bundleOf("pumpStationId" to qrData.stationId))
    }
}
