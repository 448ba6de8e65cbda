package mitatro.easycapture;

import android.view.View;

/**
 * Steps the self-timer delay through timerDelays: 0, 3, 5, 10 s, then back to 0.
 */
final class TimerClickListener
        implements View.OnClickListener
{
    private static final int[] delayImages = new int[] {
            R.drawable.timer_0_button1, R.drawable.timer_3_button1, R.drawable.timer_5_button1, R.drawable.timer_10_button1
    };

    private Clap_CameraActivity1 cameraActivity;

    TimerClickListener(Clap_CameraActivity1 activity) {
        cameraActivity = activity;
    }

    /**
     * Moves mode to the next index, wrapping after the last, and shows its delay on the button.
     */
    public final void onClick(View view)
    {
        cameraActivity.mode = (cameraActivity.mode + 1) % cameraActivity.timerDelays.length;
        cameraActivity.btnAuto.setImageResource(delayImages[cameraActivity.mode]);
    }
}
