/*
 * Declares the callbacks a story player fires for audio state, buffering, duration, events,
 * limits, muting, page index, playback, position and timer changes.
 */
package app.storyviewer.callbacks;

import com.calbedex.android_sdk.shared.StoryAudioState;

import org.json.JSONObject;

public interface StoryPlayerListener {
    void onAudioStateChanged(StoryAudioState storyAudioState, int index);
    void onBufferProgress(int current, int total);
    void onDurationChanged(int duration);
    /**
     * The JSON event arrives with two int values; the names index and value come from the
     * parameter list.
     */
    void onEventReceived(JSONObject json, int index, int value);
    void onLimitReached(int limit);
    void onMutedChanged(boolean muted);
    void onPageIndexChanged(int index);
    void onPlayingChanged(boolean playing);
    void onPositionChanged(int position);
    /**
     * Takes a boxed Boolean, so callers may pass null.
     */
    void onTimerToggled(Boolean enabled);
}
