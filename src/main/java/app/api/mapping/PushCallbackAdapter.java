package app.api.mapping;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.tasks.OnSuccessListener;
import hu.jalbenex.core.ui.rewards.RewardsViewModel;
import kotlin.jvm.functions.Function1;
import viewmodel.ViewModelHolder;

/**
 * One class serves two callback kinds. For onSuccess, target must be a Function1. For onRefresh, it
 * must be a ViewModelHolder whose view model is a RewardsViewModel.
 */
public final class PushCallbackAdapter implements OnSuccessListener, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public PushCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onSuccess(Object obj) {
        ((Function1) this.target).invoke(obj);
    }

    @Override
    public void onRefresh() {
        // A target of another type throws ClassCastException here.
        RewardsViewModel viewModel = (RewardsViewModel) ((ViewModelHolder) this.target).getViewModel();
        RewardsViewModel.refreshWithDefaults(viewModel, true, false, true, 2);
    }
}
