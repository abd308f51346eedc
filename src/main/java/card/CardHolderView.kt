package card

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.widget.FrameLayout
import app.miletor.listeners.CardHolderTextListener
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The card holder's name field of the card form: each change of its text goes to [cardDelegate]. */
class CardHolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    class Binding(val textInputLayoutCardHolder: TextInputLayout)

    val binding = Binding(TextInputLayout(context).also(::addView))
    val cardDelegate = CardDelegate()

    init {
        val input = AdyenTextInputEditText(binding.textInputLayoutCardHolder.context)
        binding.textInputLayoutCardHolder.addView(input)
        input.setOnChangeListener(CardHolderTextListener(this))
    }
}

/** The card holder's name as typed. */
class CardHolderTextChanged(val editable: Editable)

/** Keeps the card form's input. */
class CardDelegate {
    var cardHolderName = ""
        private set

    fun handle(event: CardHolderTextChanged) {
        cardHolderName = event.editable.toString()
    }
}
