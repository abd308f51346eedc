package com.calbedex.android_sdk.ui.slider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Hides the loading overlay of a story page once its fade-out has ended. */
public final class StoryPageFragment$onViewCreated$4$2$b implements Function0<Unit> {
    private final StoryViewer viewer;

    public StoryPageFragment$onViewCreated$4$2$b(StoryViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public Unit invoke() {
        viewer.hideOverlay();
        return Unit.INSTANCE;
    }
}
