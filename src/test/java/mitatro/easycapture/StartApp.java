package mitatro.easycapture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import backend.BackendStub;

/**
 * The app's start (README): Robolectric, the host, launches the launcher activity with the
 * backend stand-in on loopback, lets the splash run on to the first screen and prints each screen
 * as it opens. It does what a device does when the icon is tapped, and no more: it taps nothing.
 * Not a test of its own: run it with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStub backend = BackendStub.start(0);
        // The app reaches the backend through the JVM's proxy setting; its URLs stay as they are.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        ShadowLog.stream = System.out;
        try {
            Activity screen = Robolectric.buildActivity(Clap_SplashScreen.class).setup().get();
            System.out.println("screen: " + screen.getClass().getSimpleName());
            // The host runs the main looper and opens each activity that the screen starts.
            for (int second = 0; second < 15 && !(screen instanceof FirstActivity); second++) {
                // Real time for the splash's background requests, then a second of the looper's.
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next != null) {
                    Class<? extends Activity> type =
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screen = Robolectric.buildActivity(type, next).setup().get();
                    System.out.println("screen: " + screen.getClass().getSimpleName());
                }
            }
            System.out.println("ad ids from the backend: native " + AdIds.fbNativeId
                    + ", native banner " + AdIds.fbNativeBannerId);
        } finally {
            backend.stop();
        }
    }
}
