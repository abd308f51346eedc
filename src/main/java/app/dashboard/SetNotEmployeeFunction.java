/*
 * Debug callback that stores false as the last known employee status and clears the last
 * customer-data check time.
 */
package app.dashboard;

import app.persistence.PersistentDataSource;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SetNotEmployeeFunction implements Function0
{
    private final DashboardFragment fragment;
    
    public SetNotEmployeeFunction(DashboardFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public Unit invoke()
    {
        PersistentDataSource persistentData = fragment.getPersistentDataSource();
        persistentData.setLastKnownIsEmployeeStatus(Boolean.FALSE);
        // The data source is fetched again rather than reused, but both calls go through the same
        // fragment getter.
        PersistentDataSource persistentDataSource = fragment.getPersistentDataSource();
        // Clearing the check time matches the kind 0 branch of CustomerDataFunction, so both
        // stored values are reset together.
        persistentDataSource.setLastCustomerDataChangeCheckTime(null);
        return Unit.INSTANCE;
    }
}
