/*
 * WebView client for the privacy policy screen. It logs page events, dismisses the activity's
 * progress dialog once a page finishes, and reports load errors in the dialog given to its
 * constructor.
 */
package mitatro.easycapture;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PrivacyPolicyWebClient extends WebViewClient {
    private AdPrivacy_Policy_activity activity;
    private AlertDialog dialog;

    PrivacyPolicyWebClient(AdPrivacy_Policy_activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onPageFinished(WebView view, String url) {
        Log.i("Main", "Finished loading URL: " + url);
        // The isShowing check means a second finished page does not dismiss the dialog again.
        if(this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }

    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e("Main", "Error: " + description);
        this.dialog.setTitle("Error");
        this.dialog.setMessage(description);
        // The OK button's listener does nothing on click.
        this.dialog.setButton("OK", new WebErrorDialogListener(this));
        this.dialog.show();
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("Main", "Processing webview url click...");
        // Loading the URL in the same view and returning true keeps link clicks inside the
        // WebView.
        view.loadUrl(url);
        return true;
    }
}
