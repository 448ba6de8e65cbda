/*
 * Runs the home screen. At start it asks for whichever storage, camera and microphone permissions
 * are not yet granted, initialises the shared Universal Image Loader, and wires three buttons to
 * listener classes given this activity. A shimmer placeholder runs while ShowAdRunnable is posted
 * three seconds later, and back opens AdExitActivity instead of leaving.
 */
package mitatro.easycapture;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class Clap_HomeActivity extends  Activity {

    private ImageView codeButton;
    private ImageView infoButton;
    private ImageView rateButton;
    RelativeLayout rootLayout;
    ShimmerFrameLayout shimmerAdContainer;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    LinearLayout footerLayout;
    NativeAd nativeAd;
    LinearLayout bannerContainer;

    private TextView privacyText;

    /**
     * Loads a native ad whose result goes to AdLoadListener; onCreate does not call it.
     */
    void loadNativeAd() {
        nativeAd = new NativeAd(this, AdIds.fbNativeId);
        nativeAd.setAdListener(new AdLoadListener(this));
        nativeAd.loadAd();
    }

    /**
     * Doesn't call super, so back never finishes this screen here; it stays beneath
     * AdExitActivity.
     */
    @SuppressLint({"WrongConstant"})
    @Override
    public void onBackPressed()
    {
        Intent i = new Intent( Clap_HomeActivity.this, AdExitActivity.class);
        startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // All setup is in one try. A failure, such as a missing font asset, stops it there and
        // leaves the later buttons without listeners.
        try {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.clap_activity_home);


            rootLayout = findViewById(R.id.rel);
            shimmerAdContainer = findViewById( R.id.native_ad_container1 );
            shimmerAdContainer.startShimmer();


            privacyText = findViewById(R.id.txt_start_privacy);

            privacyText.setOnClickListener( new PrivacyPolicyClickListener( this ) );
            new Handler().postDelayed(new ShowAdRunnable( Clap_HomeActivity.this ), 3000);

            // runtime permission requests
            int permissionCheck1 = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheck2 = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            int permissionCheck3 = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            int permissionCheck4 = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO);
            // Collects only the permissions not yet granted, and an empty list requests nothing.
            // The request is asynchronous, so onCreate carries on before the user answers, and the
            // result comes back under request code 100.
            List<String> permissionsNeeded = new ArrayList<String>();
            if (permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionCheck3 != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.CAMERA);
            }
            if (permissionCheck4 != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
            }
            String[] neededPermissionsArray = permissionsNeeded
                    .toArray(new String[permissionsNeeded.size()]);
            if (neededPermissionsArray != null
                    && neededPermissionsArray.length > 0) {
                ActivityCompat.requestPermissions(Clap_HomeActivity.this,
                        neededPermissionsArray, 100);
            }

            Typeface font = Typeface.createFromAsset(getAssets(), FontPaths.fontAsset);

            // ImageLoader is one process-wide instance; here it gets a default configuration.
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));

            DisplayImageOptions options = null;



            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.exit_sample_loading)
                    .showImageForEmptyUri(R.drawable.exit_sample_loading)
                    .showImageOnFail(R.drawable.exit_sample_loading)
                    .cacheInMemory(true).cacheOnDisc(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();




            infoButton = (ImageView) findViewById(R.id.info_btn);


            codeButton = (ImageView) findViewById(R.id.code_btn);
            rateButton = (ImageView) findViewById(R.id.rate_btn);

            infoButton.setOnClickListener(new CameraClickListener(
                    this));

            codeButton.setOnClickListener(new FolderClickListener(
                    this));

            rateButton.setOnClickListener(new HomeActionClickListener(
                    Clap_HomeActivity.this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
