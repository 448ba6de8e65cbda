package mitatro.easycapture;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task that fetches the ad ids from the server.
 */
final class FetchAdsTask extends AsyncTask<Object, Object, Object> {

    /**
     * Results go into the screen's response, jsonObject and dataArray fields and the static AdIds
     * fields. All of them are written from the background thread.
     */
    private Clap_SplashScreen screen;

    /**
     * Generates new request task to fetch new ads.
     *
     * @param   screen  Splash screen that started the task.
     */
    FetchAdsTask(Clap_SplashScreen screen) {
        this.screen = screen;
    }

    /**
     * Scheduled code for before the task is run.
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * The scheduled code for running the task.
     *
     * @param   params  Arguments.
     */
    @Override
    protected final Object doInBackground(Object... params) {
        // The status string goes to onPostExecute, which ignores it.
        return fetchAdsFromServer();
    }

    /**
     * Fetches new ads from the server.
     *
     * @return  Status code, "done" on a successful attempt.
     */
    private String fetchAdsFromServer() {

        //Fetch package name to pass to server.
        String appPackage = this.screen.getApplicationContext().getPackageName();

        //Request the ad ids for this package.
        this.screen.response = AppUtils.fetchResponse(this.screen,
                "http://backend.example/api/ad_response.php", appPackage);
        Log.i("response_login", "response_login:" + this.screen.response);

        //Check fetched result for errors.
        if (this.screen.response == null) {
            // A null response skips parsing and leaves AdIds unchanged.
            return "error";
        }

        //Convert response String to JSON array.
        try {

            //Parse the response and read the ad ids of every entry.
            this.screen.jsonObject = new JSONObject(
                    this.screen.response);
            // getJSONArray throws JSONException when "data" is missing or not an array, which ends
            // in the catch below.
            if (this.screen.jsonObject.getJSONArray("data") != null) {
                this.screen.dataArray = this.screen.jsonObject.getJSONArray("data");
                // Each entry overwrites the same AdIds fields, so the last entry wins. An empty
                // array changes nothing.
                for(int i = 0; i < this.screen.dataArray.length(); i++)
                {
                    // jsonObject is reused, so after the loop it holds the last entry, not the
                    // whole response. A non-object entry throws ClassCastException, which the
                    // catch below does not handle.
                    this.screen.jsonObject = (JSONObject) this.screen.dataArray.get(i);
                    // A missing key throws JSONException partway through an entry. Ids already
                    // assigned from that entry stay set.
                    AdIds.admobInterstitialId = this.screen.jsonObject.getString("ad_inter");
                    AdIds.admobInterstitialId = this.screen.jsonObject.getString("ad_inter");
                    AdIds.fbInterstitialId = this.screen.jsonObject.getString("fb_inter");
                    AdIds.fbNativeId = this.screen.jsonObject.getString("fb_native");
                    AdIds.fbBannerId = this.screen.jsonObject.getString("fb_banner");
                    AdIds.fbNativeBannerId = this.screen.jsonObject.getString("fb_nativebanner");
                }
            }

        } catch (JSONException e) {

            //Print error when not working.
            e.printStackTrace();
            return "error";

        }

        //Done.
        return "done";

    }

    /**
     * Finishing touches.
     *
     * @param   result  The result from the doInBackground() method.
     */
    @Override
    protected final void onPostExecute(Object result) {

        //Nothing left to do.
        
    }

}
