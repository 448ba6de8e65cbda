/*
 * Timer task that counts down the capture delay for the current camera mode, posting each
 * one-second tick to the UI thread as a CountdownTickRunnable, which reads and updates the fields
 * held here.
 */
package mitatro.easycapture;

import android.util.Log;
import android.widget.Toast;

import java.util.TimerTask;

final class CountdownTask
        extends TimerTask
{
    /**
     * Starts at timerDelays[mode] and goes down by one on each tick.
     */
    int secondsLeft;
    final StartTimerClickListener clickListener;
    String lastText;
    /**
     * Toast from the previous tick, cancelled before the next one is shown.
     */
    Toast toast;

    CountdownTask(StartTimerClickListener listener) {
        super();
        toast = null;
        clickListener = listener;
        secondsLeft = listener.cameraActivity.timerDelays[listener.cameraActivity.mode];
    }

    public final void run()
    {
        try
        {
            clickListener.cameraActivity.runOnUiThread(new CountdownTickRunnable(this));
        }
        catch(Exception exception)
        {
            Log.e(clickListener.cameraActivity.getString(R.string.app_name), exception.toString());
        }
    }
}
