package mitatro.easycapture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network requests to the backend and the home screen's store action.
 */
final class AppUtils {

    /**
     * Size of the response cache in the app's cache folder: 10 MB.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private AppUtils() {
    }

    /**
     * Fetches a URL with the package name as the "package" query parameter, through a cache in
     * the app's cache folder.
     *
     * @param   context     Context whose cache folder holds the cache.
     * @param   url         URL to fetch.
     * @param   packageName Package name to pass to the server.
     * @return  The response body, or null on any failure.
     */
    static String fetchResponse(Context context, String url, String packageName) {
        Cache cache = new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE);
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(new CacheControlInterceptor(context))
                    .build();
            HttpUrl httpUrl = HttpUrl.parse(url).newBuilder()
                    .addQueryParameter("package", packageName)
                    .build();
            return bodyOf(client, new Request.Builder().url(httpUrl).build());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                cache.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the package name to a URL as the form field "package".
     *
     * @param   context     Calling context.
     * @param   url         URL to post to.
     * @param   packageName Package name to send.
     * @return  The response body, or null on any failure.
     */
    static String sendRequest(Context context, String url, String packageName) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .post(new FormBody.Builder().add("package", packageName).build())
                    .build();
            return bodyOf(new OkHttpClient(), request);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs a request and reads its body.
     *
     * @return  The body of a successful response, or null for any other status.
     */
    private static String bodyOf(OkHttpClient client, Request request) throws Exception {
        Response response = client.newCall(request).execute();
        try {
            return response.isSuccessful() ? response.body().string() : null;
        } finally {
            response.close();
        }
    }

    /**
     * Opens the app's store page.
     *
     * @param   activity    Home screen to start the store from.
     */
    static void handleHomeAction(Clap_HomeActivity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    /**
     * Opens the store page of a package.
     *
     * @param   context     Context to start the store from.
     * @param   packageName Package whose page is opened.
     */
    static void openStorePage(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
    }

}
