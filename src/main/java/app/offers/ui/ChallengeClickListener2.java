/*
 * Routes a view click to a challenge listener, passing the challenge, an anchor view and a
 * position that are all fixed when this object is built; the clicked view itself is not passed on.
 */
package app.offers.ui;

import android.view.View;

import hu.jalbenex.core.domain.model.ChallengeItem;

public final class ChallengeClickListener2 implements View.OnClickListener {
    public final ChallengeClickListener listener;
    public final ChallengeItem challenge;
    public final int position;
    public final View anchorView;

    public ChallengeClickListener2(ChallengeClickListener challengeClickListener, ChallengeItem challengeItem, View view, int i) {
        this.listener = challengeClickListener;
        this.challenge = challengeItem;
        this.anchorView = view;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ChallengeClickListener challengeClickListener = this.listener;
        // A null listener turns the click into a no-op.
        if (challengeClickListener != null) {
            challengeClickListener.onChallengeClick(this.challenge, this.anchorView, this.position);
        }
    }
}
