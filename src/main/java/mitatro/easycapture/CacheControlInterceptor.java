/*
 * Adds a Cache-Control header to every OkHttp request before passing it down the chain, choosing
 * the value by whether AdExitActivity reports a network connection.
 */
package mitatro.easycapture;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class CacheControlInterceptor
        implements Interceptor
{
    private Context context;

    CacheControlInterceptor(Context context)
    {
        this.context = context;
    }

    @Override
    public final Response intercept(Chain chain)
            throws IOException
    {
        Request request = chain.request();
        // Online, a cached response up to 60 seconds old may be used; offline, only-if-cached
        // keeps the request off the network and accepts cached entries up to 604800 seconds (seven
        // days) stale.
        request = AdExitActivity.isNetworkConnected(context) ? request.newBuilder().header("Cache-Control", "public, max-age=60").build() : request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=604800").build();
        return chain.proceed(request);
    }
}
