/*
 * Shows an exit screen with a shimmering ad placeholder, yes/no buttons and a three-column grid of
 * apps. onCreate keeps a once-per-day cache of the app list JSON in the "pref" SharedPreferences.
 * When the stored date differs from today, the cached JSON is reset to "0". It then either starts
 * AppGridLoader or copies the cached "data" array into the static AdIds name, icon and package
 * lists before attaching ExitAppAdapter. A native banner ad is built by loadNativeAd with
 * ExitNativeAdListener, and ExitAdScheduler is posted three seconds after creation.
 */
package mitatro.easycapture;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeBannerAd;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdExitActivity extends AppCompatActivity {
    RelativeLayout containerLayout;
    RelativeLayout relativeLayout;
    LinearLayout linearLayout;
    NativeBannerAd nativeBannerAd;
    private RecyclerView recyclerView;
    ExitAppAdapter adapter = null;
    ShimmerFrameLayout shimmerContainer;
    JSONObject adJson;
    JSONArray adArray;
    String response;

    /**
     * Reads from the same "pref" file that savePreference writes. A missing key yields "0", which
     * callers treat as "not set".
     */
    private String getPreference(String key) {
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);

        return pref.getString(key, "0");
    }

    /**
     * commit writes synchronously, so a getPreference call on the next line already sees the new
     * value.
     */
    final void savePreference(String key, String value) {
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(key, value);

        editor.commit();
    }

    /**
     * Scans every network from getAllNetworkInfo and returns true at the first one in CONNECTED
     * state. It returns false when the service is unavailable, the array is null, or nothing is
     * connected. Example: wifi disconnected and mobile connected gives true.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Each call replaces nativeBannerAd with a fresh instance bound to the application context.
     * ExitNativeAdListener receives this activity to handle the load outcome.
     */
    public final void loadNativeAd() {
        this.nativeBannerAd = new NativeBannerAd(getApplicationContext(), AdIds.fbNativeBannerId);
        this.nativeBannerAd.setAdListener(new ExitNativeAdListener(this));
        this.nativeBannerAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Opens Clap_HomeActivity without calling super or finish, so this exit screen stays on
        // the back stack.
        startActivity(new Intent(AdExitActivity.this, Clap_HomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_exit);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycle_view_exit);
        this.relativeLayout = (RelativeLayout) findViewById(R.id.rel);
        this.shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.native_ad_container1);
        this.shimmerContainer.startShimmer();
        // The Handler binds to the main looper because onCreate runs on the UI thread.
        // ExitAdScheduler runs 3000 ms later, while the shimmer started above keeps animating.
        new Handler().postDelayed(new ExitAdScheduler(this), 3000);
        ((Button) findViewById(R.id.btn_yes)).setOnClickListener(new ExitYesClickListener(this));
        ((Button) findViewById(R.id.btn_no)).setOnClickListener(new ExitNoClickListener(this));
        Date date = new Date();
        // A day-level string, so the comparison below changes only when the calendar day changes,
        // not within a day.
        String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
        // The cached app list is dropped once the date changes
        if (getPreference("curr_date").equalsIgnoreCase("0")) {
            // First launch, with the stored date still at the default "0": only the date is
            // recorded and the cache is left as is.
            savePreference("curr_date", format);
        } else if (!getPreference("curr_date").equalsIgnoreCase(format)) {
            savePreference("curr_date", format);
            // Resetting to "0" forces the branch below to fetch a fresh list on the first opening
            // of each new day.
            savePreference("jsonObject", "0");
        }
        // "0" means no cached list, so the list is fetched by AppGridLoader; otherwise the
        // cached JSON string is parsed.
        if (getPreference("jsonObject").equalsIgnoreCase("0")) {
            new AppGridLoader(this).execute();
        } else {
            try {
                // The cached value is the JSON text saved earlier. A malformed string throws
                // JSONException and skips to the catch.
                this.adJson = new JSONObject(getPreference("jsonObject"));
                // A missing or non-array "data" makes getJSONArray throw, so control goes to the
                // catch and the AdIds lists keep their previous contents.
                if (this.adJson.getJSONArray("data") != null) {
                    this.adArray = this.adJson.getJSONArray("data");
                    savePreference("jsonObject", "" + this.adJson);
                    // All three lists are cleared and refilled together, so they stay
                    // index-aligned: entry i of each describes the same app.
                    AdIds.appNames.clear();
                    AdIds.appIcons.clear();
                    AdIds.appPackageNames.clear();
                    for (int i = 0; i < this.adArray.length(); i++) {
                        // adJson is reused for each element, so after the loop it holds the last
                        // app object rather than the whole response.
                        this.adJson = (JSONObject) this.adArray.get(i);
                        String appName = this.adJson.getString("appName");
                        String appIcon = this.adJson.getString("appIcon");
                        String appPackageName = this.adJson.getString("appPackageName");
                        AdIds.appNames.add(appName);
                        AdIds.appIcons.add(appIcon);
                        AdIds.appPackageNames.add(appPackageName);
                    }
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.recycle_view_exit);
        // Built after the cached branch has filled AdIds. On the AppGridLoader path, the lists may
        // still be empty at this point.
        this.adapter = new ExitAppAdapter(this);
        // Three columns per row. For example, nine apps fill three rows.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
    }
}
