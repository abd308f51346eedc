package torberex;

import android.text.SpannedString;
import android.widget.RadioButton;

import hu.jalbenex.core.domain.model.stationfinderfilter.FuelType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets the radio button text from the current fuel type and the number of its selected sub types.
 */
public final class FuelTypeLabelUpdater implements Function0 {
    public final RadioButton button;
    public final Zd.a_2 fuelTypeState;
    public final List selectedSubTypes;

    public FuelTypeLabelUpdater(RadioButton radioButton, Zd.a_2 fuelTypeState, List selectedSubTypes) {
        this.button = radioButton;
        this.fuelTypeState = fuelTypeState;
        this.selectedSubTypes = selectedSubTypes;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached: each invoke recomputes the label from fuelTypeState and
        // selectedSubTypes.
        Zd.a_2 fuelTypeState = this.fuelTypeState;
        int name = ((FuelType) fuelTypeState.c()).getName();
        // Number of this fuel type's sub types that are currently selected
        int selectedCount = gh.o_2.C(((FuelType) fuelTypeState.c()).getSubTypes(), this.selectedSubTypes).size();
        SpannedString label = SendingState.format(fuelTypeState.b, name, selectedCount);
        this.button.setText(label);
        return Unit.INSTANCE;
    }
}
