package mitatro.easycapture;

import android.media.MediaPlayer;

/**
 * Releases a sound's player once it has played, so each beep and shutter sound frees its own.
 */
final class ReleaseOnCompletionListener
        implements MediaPlayer.OnCompletionListener
{
    public final void onCompletion(MediaPlayer player)
    {
        player.release();
    }
}
