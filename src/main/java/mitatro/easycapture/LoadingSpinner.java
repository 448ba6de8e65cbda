package mitatro.easycapture;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * A dialog that turns one image while the user waits, e.g. for an interstitial.
 */
final class LoadingSpinner extends Dialog {
    private ImageView image;

    LoadingSpinner(Context context, int drawableRes) {
        super(context, R.style.TransparentBackground);
        this.image = new ImageView(context);
        this.image.setImageResource(drawableRes);
        setContentView(this.image);
    }

    /**
     * Starts turning the image when the dialog shows.
     */
    @Override
    protected void onStart() {
        super.onStart();
        RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1000);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        this.image.startAnimation(turn);
    }

    /**
     * Stops turning the image when the dialog goes.
     */
    @Override
    protected void onStop() {
        this.image.clearAnimation();
        super.onStop();
    }
}
