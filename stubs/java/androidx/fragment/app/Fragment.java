package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment: hands on to the platform's android.app.Fragment.
 */
public class Fragment extends android.app.Fragment {
}
