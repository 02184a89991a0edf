package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment: wraps the platform's android.app.FragmentManager.
 */
public class FragmentManager {

    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        // Searches the platform manager's fragments, unlike AndroidX, which keeps its own set
        // apart from them.
        return (Fragment) manager.findFragmentByTag(tag);
    }
}
