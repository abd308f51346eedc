package hu.jalbenex.core.ui.pap.selectfuelamount;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The fuel amount typed in, read as a number (0 when empty or not a number). */
public class AmountInputView extends AppCompatEditText {

    public AmountInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getFloatValue() {
        try {
            return Float.parseFloat(String.valueOf(getText()).trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
