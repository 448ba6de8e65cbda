package mitatro.easycapture;

import android.content.Context;

import java.io.IOException;

import a.ai;
import a.aj;
import a.au;
import a.ay;

/**
 * Sets the Cache-Control header of each request according to network connectivity.
 */
final class CacheInterceptor implements ai {

    /**
     * Private context.
     */
    private Context context;

    /**
     * Generates a caching interceptor.
     *
     * @param   context Private context.
     */
    CacheInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Actual intercepting process.
     *
     * @param   chain   Current data.
     * @return  Updated data.
     * @throws  IOException if some error occurred.
     */
    @Override
    public final ay a(aj chain) throws IOException {

        //Fetch request and set the cache header.
        au request = chain.a();
        if (AdExitActivity.isNetworkConnected(this.context)) {
            // When online, a cached response up to 60 seconds old may be reused.
            request = request.e().a("Cache-Control", "public, max-age=" + 60).a();
        } else {
            // When offline, only-if-cached with max-stale 60*60*24*7 = 604800 seconds lets a
            // response up to seven days past expiry come from the cache. The network is not used.
            request = request.e().a("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7).a();
        }

        //Proceed with the modified request.
        ay response = chain.a(request);
        return response;

    }

}
