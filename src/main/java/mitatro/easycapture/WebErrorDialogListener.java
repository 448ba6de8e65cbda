/*
 * OK-button listener for the web error dialog; its constructor and click handler ignore their
 * arguments.
 */
package mitatro.easycapture;

import android.content.DialogInterface;

final class WebErrorDialogListener implements DialogInterface.OnClickListener {
    WebErrorDialogListener(PrivacyPolicyWebClient client) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
