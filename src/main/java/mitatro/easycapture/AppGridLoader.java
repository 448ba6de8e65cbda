/*
 * Downloads a list of promoted apps in the background and loads it into the three static lists in
 * AdIds, then asks the exit screen's adapter to redraw. loadAppGrid runs on the worker thread and
 * writes the raw response, the parsed JSON and the data array into fields of the passed activity.
 * It also saves the JSON as a preference. onPostExecute runs on the UI thread afterwards, whether
 * the result was "done" or "error".
 */
package mitatro.easycapture;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class AppGridLoader extends AsyncTask{
    private AdExitActivity activity;
    AppGridLoader(AdExitActivity activity) {
        this.activity = activity;
    }

    private String loadAppGrid() {
        String packageName = this.activity.getApplicationContext().getPackageName();
        // The package name is sent along with the request, and the reply is kept on the activity
        // so that other code can read it after this task ends.
        this.activity.response = AppUtils.fetchResponse(this.activity, "http://apps.example/grid/GetAppGrid.php", packageName);
        Log.i("response_login", "response_login:" + this.activity.response);
        // A null response counts as a failed fetch: the lists keep their old contents and "error"
        // is returned.
        if (this.activity.response == null) {
            return "error";
        } else {
            try {
                this.activity.adJson = new JSONObject(this.activity.response);
                // All three lists are cleared together and then filled in step, so index i in each
                // list refers to the same app; a missing key throws JSONException, and entries
                // added before it stay in the lists.
                AdIds.appNames.clear();
                AdIds.appPackageNames.clear();
                AdIds.appIcons.clear();
                if (this.activity.adJson.getJSONArray("data") != null) {
                    this.activity.adArray =this.activity.adJson.getJSONArray("data");
                    // The whole response is saved as text under jsonObject before the loop reuses
                    // adJson for each element.
                    this.activity.savePreference("jsonObject", "" + this.activity.adJson);

                    for(int i = 0; i < this.activity.adArray.length(); ++i) {
                        // After the loop, adJson holds the last app entry rather than the full
                        // response.
                        this.activity.adJson = (JSONObject)this.activity.adArray.get(i);
                        String appName = this.activity.adJson.getString("appName");
                        String appIcon = this.activity.adJson.getString("appIcon");
                        String appPackageName = this.activity.adJson.getString("appPackageName");
                        AdIds.appNames.add(appName);
                        AdIds.appIcons.add(appIcon);
                        AdIds.appPackageNames.add(appPackageName);
                    }
                }

                return "done";
            } catch (JSONException e) {
                e.printStackTrace();
                return "error";
            }
        }
    }

    protected final Object doInBackground(Object[] params) {
        return this.loadAppGrid();
    }

    protected final void onPostExecute(Object result) {
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }

    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
