package mitatro.easycapture;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

/**
 * First screen after the splash; its Start button opens the home screen.
 */
public class FirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clap_activity_first);

        ((Button) findViewById(R.id.btn_start)).setOnClickListener(new HomeClickListener(this));
    }
}
