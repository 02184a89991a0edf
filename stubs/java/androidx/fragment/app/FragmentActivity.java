package androidx.fragment.app;

import android.app.Activity;

/**
 * Stand-in for androidx.fragment: an Activity whose support fragment manager is the platform's.
 */
public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // A new wrapper on each call, unlike AndroidX, which returns one shared manager.
        return new FragmentManager(getFragmentManager());
    }
}
