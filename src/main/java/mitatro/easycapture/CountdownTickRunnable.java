/*
 * Handles one countdown tick on the UI thread: it beeps and shows the remaining seconds, and once
 * the count passes zero it takes the picture and cancels the timer.
 */
package mitatro.easycapture;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.widget.Toast;

final class CountdownTickRunnable
        implements Runnable
{
    private CountdownTask task;

    CountdownTickRunnable(CountdownTask task) {
        this.task = task;
    }

    @SuppressLint({"ShowToast", "WrongConstant"})
    public final void run()
    {
        // Example: with a 3-second delay the ticks show 3, 2 and 1; the fourth tick finds 0, shows
        // no number and brings secondsLeft to -1, which triggers the capture. A delay of 0
        // captures on the first tick.
        if(task.secondsLeft > 0) {
            MediaPlayer player = MediaPlayer.create(task.clickListener.cameraActivity.getApplicationContext(), R.raw.beep);
            player.setOnCompletionListener(new ReleaseOnCompletionListener());
            player.start();
            // Cancelling the previous toast stops the numbers from queueing behind one another.
            if(task.toast != null) task.toast.cancel();
            task.lastText = String.valueOf(task.secondsLeft);
            task.toast = Toast.makeText(task.clickListener.cameraActivity.getApplicationContext(), task.lastText, Toast.LENGTH_SHORT);
            task.toast.show();
        }

        task.secondsLeft--;
        if(task.secondsLeft < 0) {
            if(task.toast != null) task.toast.cancel();
            Toast.makeText(task.clickListener.cameraActivity.getApplicationContext(), "Snap!", Toast.LENGTH_SHORT).show();
            task.clickListener.cameraActivity.takePicture();
            task.clickListener.cameraActivity.delayTimer.cancel();
        }
    }
}
