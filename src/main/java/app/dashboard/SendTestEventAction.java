/*
 * Callback that navigates from the dashboard using a ChallengeOwner built with the fixed string
 * TEST. The navigation runs through CoroutineLauncher.navigate with the fragment's NavController.
 */
package app.dashboard;

import app.ui.CoroutineLauncher;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SendTestEventAction implements Function0 {
    public final DashboardFragment fragment;

    public SendTestEventAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DashboardFragment fragment;
        androidx.navigation.NavController navController;
        ChallengeOwner challengeOwner;
        String str;

        fragment = this.fragment;

        navController = navhost.NavControllerProvider.getNavController(fragment);
        str = "TEST";
        challengeOwner = new ChallengeOwner(str);

        // The third argument to CoroutineLauncher.navigate is passed as null.
        CoroutineLauncher.navigate(navController, challengeOwner, null);
        return Unit.INSTANCE;
    }
}
