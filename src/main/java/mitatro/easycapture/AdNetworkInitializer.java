/*
 * Starts the Audience Network SDK only if it is not already initialized. The SDK is given init
 * settings with a new instance of this class as listener, and that listener's callback logs the
 * result message under the FBAudienceNetwork tag.
 */
package mitatro.easycapture;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.AudienceNetworkAds.InitListener;

public final class AdNetworkInitializer implements InitListener {
    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AdNetworkInitializer())
                    .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
