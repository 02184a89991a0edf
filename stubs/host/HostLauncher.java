package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the Android host: launches the manifest's launcher activity and prints its texts
 * and web view addresses. Not a test: the README's start runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        View screen = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), intent).setup().get().getWindow().getDecorView();
        // Unlike a real device, where the main looper runs continually, this stub waits one fixed
        // second and then runs the queued main-thread tasks once before printing.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        print(screen);
    }

    private static void print(View view) {
        if (view instanceof WebView) {
            System.out.println("web view: " + ((WebView) view).getUrl());
        } else if (view instanceof TextView) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
