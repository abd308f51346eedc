package app.sound;

import android.media.MediaPlayer;

/** Releases the player once its sound has played. */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    mediaPlayer.release();
  }
}
