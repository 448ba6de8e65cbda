package mitatro.easycapture;

import android.content.Intent;
import android.view.View;

/**
 * Click listener to show the privacy policy.
 */
final class PrivacyPolicyClickListener implements View.OnClickListener {

    /**
     * HomeActivity to show the privacy policy from.
     */
    private Clap_HomeActivity activity;

    /**
     * Creates the click listener to show the privacy policy.
     *
     * @param    activity    Instance of the HomeActivity.
     */
    PrivacyPolicyClickListener(Clap_HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Action when the user clicks on the button.
     *
     * @param    view    Clicked button.
     */
    @Override
    public final void onClick(View view) {
        Intent intentPrivacy = new Intent(activity.getApplicationContext(), AdPrivacy_Policy_activity.class);
        // If the privacy policy activity is already in the task, CLEAR_TOP removes the activities
        // above it rather than adding to the stack.
        intentPrivacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intentPrivacy);
    }

}
