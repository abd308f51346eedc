package hu.jalbenex.core.controller.loyaltycard

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.transition.Scene
import androidx.transition.Transition
import app.auth.BarcodeBitmapFactory
import app.miletor.StationFilterAction
import extensions.ActivityExtensions
import hu.jalbenex.core.R
import hu.jalbenex.core.databinding.ActivityLoyaltyCardBinding
import kotlinx.coroutines.launch

/**
 * The member's loyalty card: the card number as a barcode to scan at the till. "All coupons"
 * closes it with RESULT_SHOW_COUPONS, which the main screen turns into the rewards tab.
 */
class LoyaltyCardActivity : AppCompatActivity() {

    /** The card's scene and the transition into it, which app.contactus.ContactClickListener runs. */
    var controller: Scene? = null
    var configuration: Transition? = null

    lateinit var viewBinding: ActivityLoyaltyCardBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyalty_card)
        viewBinding = ActivityLoyaltyCardBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        StationFilterAction(this, 1).invoke()
        showCard()
        findViewById<View>(R.id.loyaltyCardCoupons).setOnClickListener {
            setResult(RESULT_SHOW_COUPONS)
            finish()
        }
        val message = intent.getIntExtra("extra_success_toast_message", 0)
        if (message != 0) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** Loads the member again (from the backend with [forceRefresh]) and shows the card it holds. */
    fun refresh(forceRefresh: Boolean) {
        lifecycleScope.launch {
            ActivityExtensions.component(this@LoyaltyCardActivity).customerInteractor.getCustomer(forceRefresh)
            showCard()
        }
    }

    private fun showCard() {
        // Without a plastic card the member id is the card's number, as the home tab shows it.
        val customer = ActivityExtensions.component(this).persistentDataSource.customerData
        val cardNumber = (customer?.loyaltyCardNumber ?: customer?.loyaltyProgramMemberId).orEmpty()
        findViewById<TextView>(R.id.loyaltyCardNumber).text = cardNumber
        if (cardNumber.isNotEmpty()) {
            findViewById<ImageView>(R.id.loyaltyCardBarcode).setImageBitmap(BarcodeBitmapFactory.createBarcodeBitmap(this, cardNumber))
        }
    }

    companion object {
        const val RESULT_SHOW_COUPONS = 5002
    }
}
