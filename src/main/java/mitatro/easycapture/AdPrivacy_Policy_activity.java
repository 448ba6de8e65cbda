/*
 * Shows an HTML page bundled in the app assets inside a title-less WebView with JavaScript
 * enabled. The back arrow is handled by PrivacyPolicyCloseListener. A progress dialog opens before
 * loading starts. PrivacyPolicyWebClient receives this activity and an AlertDialog that is created
 * here but never shown.
 */
package mitatro.easycapture;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

public class AdPrivacy_Policy_activity extends Activity {
    ProgressDialog progressDialog;
    private ImageView backArrow;
    private WebView webView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_privacy_policy);
        webView = (WebView) findViewById(R.id.webview);
        backArrow = (ImageView) findViewById(R.id.backarrow);

        this.backArrow.setOnClickListener(new PrivacyPolicyCloseListener(this));

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        AlertDialog dialog = new AlertDialog.Builder(this).create();

        // Shown before loadUrl, so it is already visible while the page loads. The reference is
        // kept in the progressDialog field.
        progressDialog = ProgressDialog.show(AdPrivacy_Policy_activity.this, "Please Wait...",
                "Loading...");

        this.webView.setWebViewClient(new PrivacyPolicyWebClient(this, dialog));
        this.webView.loadUrl("file:///android_asset/smartdeal.html");
    }
}
