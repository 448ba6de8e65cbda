/*
 * Click handler that closes the privacy policy screen by finishing its activity.
 */
package mitatro.easycapture;

import android.view.View;

final class PrivacyPolicyCloseListener implements View.OnClickListener {
    private AdPrivacy_Policy_activity activity;

    PrivacyPolicyCloseListener(AdPrivacy_Policy_activity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
