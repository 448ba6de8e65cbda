package mitatro.easycapture;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Click action for a button on the home page.
 */
final class HomeActionClickListener implements View.OnClickListener {

    /**
     * HomeActivity the button belongs to.
     */
    private Clap_HomeActivity activity;

    /**
     * Generates a click action for the button.
     *
     * @param    activity    Instance of the HomeActivity.
     */
    HomeActionClickListener(Clap_HomeActivity activity) {
        // onClick starts the push animation and runs AppUtils.handleHomeAction at once. The action
        // does not wait for the animation to end.
        this.activity = activity;
    }

    /**
     * Action when the user clicks on the button.
     *
     * @param    view    Clicked button.
     */
    @Override
    public final void onClick(View view) {

        //Play animation.
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_push));

        //Run the button's action.
        AppUtils.handleHomeAction(activity);

    }

}
