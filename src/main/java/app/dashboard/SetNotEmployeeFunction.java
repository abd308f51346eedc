package app.dashboard;

import app.persistence.PersistentDataSource;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public class SetNotEmployeeFunction implements Function0
{
    private final DashboardFragment fragment;
    
    public SetNotEmployeeFunction(DashboardFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public Unit invoke()
    {
        // Stores an explicit false rather than clearing the status. It then clears the last check
        // time, the same reset CustomerDataFunction kind 0 performs.
        PersistentDataSource persistentData = fragment.getPersistentDataSource();
        // Index 18 must stay paired with lastKnownIsEmployeeStatus.
        KProperty<Object> property = PersistentDataSource.properties[18];
        persistentData.lastKnownIsEmployeeStatus.setValue(Boolean.FALSE, property);
        PersistentDataSource persistentDataSource = fragment.getPersistentDataSource();
        KProperty<Object> property2 = PersistentDataSource.properties[13];
        persistentDataSource.lastCustomerDataChangeCheckTime.setValue(null, property2);
        return Unit.INSTANCE;
    }
}
