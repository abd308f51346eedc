/*
 * Refreshes a fuel type radio button's text from its bound view holder. The label is built by
 * SendingState.format from the fuel type's name value and the number of its sub types found in the
 * selected list. The item is read on each invoke, so the text always matches the holder's current
 * binding.
 */
package torberex;

import android.text.SpannedString;
import android.widget.RadioButton;

import hu.jalbenex.core.domain.model.stationfinderfilter.FuelType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FuelTypeLabelUpdater implements Function0 {
    public final RadioButton button;
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder fuelTypeState;
    public final List selectedSubTypes;

    public FuelTypeLabelUpdater(RadioButton radioButton, com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder fuelTypeState, List selectedSubTypes) {
        this.button = radioButton;
        this.fuelTypeState = fuelTypeState;
        this.selectedSubTypes = selectedSubTypes;
    }

    @Override
    public final Object invoke() {
        com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder fuelTypeState = this.fuelTypeState;
        // getName yields an int, which is passed straight to the formatter together with the
        // count.
        int name = ((FuelType) fuelTypeState.getItem()).getName();
        // Number of this fuel type's sub types that are currently selected
        int selectedCount = kotlin.collections.CollectionsKt.intersect(((FuelType) fuelTypeState.getItem()).getSubTypes(), this.selectedSubTypes).size();
        SpannedString label = SendingState.format(fuelTypeState.getContext(), name, selectedCount);
        this.button.setText(label);
        return Unit.INSTANCE;
    }
}
