/*
 * Plays one bundled raw sound on each call to play. The constructor points the activity's hardware
 * volume keys at a fixed stream and keeps only the application context. play builds a new
 * MediaPlayer, feeds it the resource, prepares it synchronously and starts it at a tenth of full
 * volume.
 */
package app.sound;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays a short bundled sound.
 */
public final class SoundPlayer {
  /** The application context. */
  public final Context context;

  public boolean enabled;

  public SoundPlayer(final Activity activity) {
    super();
    this.enabled = true;
    activity.setVolumeControlStream(3);
    Context applicationContext = activity.getApplicationContext();
    // Keeping the application context rather than the activity means this object holds no
    // reference to the activity after construction.
    this.context = applicationContext;
  }

  /** Plays the bundled raw sound at low volume. */
  public void play() {
    // A new player is built on every call, so calls that follow each other quickly play at the
    // same time rather than restarting one player.
    MediaPlayer mediaPlayer = new MediaPlayer();
    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(2).build());
    mediaPlayer.setOnCompletionListener(new SoundCompletionListener());
    mediaPlayer.setOnErrorListener(new SoundErrorListener());

    try {
      AssetFileDescriptor afd = this.context.getResources().openRawResourceFd(2131951687);
      try {
        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      } finally {
        // Closed in finally, so the resource descriptor is released whether setDataSource returns
        // or throws.
        afd.close();
      }

      // Linear gain from 0 to 1 for the left and right channels; 0.1 plays both at one tenth.
      mediaPlayer.setVolume(0.1F, 0.1F);
      mediaPlayer.prepare();
      mediaPlayer.start();
    } catch (IOException ex) {
      Log.w("e", ex);
      // If opening, setting or preparing throws, the half-built player is reset and released so it
      // does not linger, and nothing plays.
      mediaPlayer.reset();
      mediaPlayer.release();
    }
  }
}
