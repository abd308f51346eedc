/*
 * Callback that clears the stored special-offers info card dismissal time by writing null to the
 * dashboard fragment's persistent data source, then returns Unit to fit Kotlin's no-argument
 * function type.
 */
package app.dashboard;

import app.persistence.PersistentDataSource;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ClearConsentFlagFunction implements Function0
{
    private final DashboardFragment fragment;
    
    public ClearConsentFlagFunction(DashboardFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public Unit invoke()
    {
        PersistentDataSource persistentData = fragment.getPersistentDataSource();
        persistentData.setLastSpecialOffersInfoCardDismissedDateTime(null);
        return Unit.INSTANCE;
    }
}
