package app.sound;

import android.media.MediaPlayer;

/** Releases the player when playback fails; the error is handled here. */
public final class SoundErrorListener implements MediaPlayer.OnErrorListener {
  @Override
  public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    mediaPlayer.release();
    return true;
  }
}
