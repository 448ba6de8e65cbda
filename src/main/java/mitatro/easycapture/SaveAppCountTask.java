package mitatro.easycapture;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Task that sends the app's package name to the server and logs the response.
 */
final class SaveAppCountTask extends AsyncTask<Object, Object, Object> {

    /**
     * Splash screen that started the task.
     */
    private Clap_SplashScreen screen;

    /**
     * Result from the server.
     */
    private String result;

    /**
     * Generates a new request task.
     *
     * @param   screen  Splash screen that started the task.
     */
    SaveAppCountTask(Clap_SplashScreen screen) {

        //Save variables.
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

        //Fetch package name to pass to server.
        String appPackage = screen.getApplicationContext().getPackageName();

        //Send the package name to the server.
        result = AppUtils.sendRequest(screen,
                "http://backend.example/api/SaveAppCount.php", appPackage);
        // result is written here on the background thread and read in onPostExecute, which
        // AsyncTask runs on the UI thread afterwards. This method returns null, so onPostExecute
        // reads the field, not its parameter.
        Log.i("response_login", "response_login:" + result);

        //Return result.
        return null;

    }

    /**
     * Finishing touches.
     *
     * @param   result  The result from the doInBackground() method.
     */
    @Override
    protected final void onPostExecute(Object result) {

        //Log the server response.
        Log.i("res_que", "res_que : " + this.result);

    }

}
