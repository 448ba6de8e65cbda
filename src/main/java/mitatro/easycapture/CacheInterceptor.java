package mitatro.easycapture;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the Cache-Control header of each request according to network connectivity.
 */
final class CacheInterceptor implements Interceptor {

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
    public final Response intercept(Chain chain) throws IOException {

        //Fetch request and set the cache header.
        Request request = chain.request();
        if (AdExitActivity.isNetworkConnected(this.context)) {
            // When online, a cached response up to 60 seconds old may be reused.
            request = request.newBuilder().header("Cache-Control", "public, max-age=" + 60).build();
        } else {
            // When offline, only-if-cached with max-stale 60*60*24*7 = 604800 seconds lets a
            // response up to seven days past expiry come from the cache. The network is not used.
            request = request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7).build();
        }

        //Proceed with the modified request.
        return chain.proceed(request);

    }

}
