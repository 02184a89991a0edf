package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment: wraps the platform's android.app.FragmentTransaction.
 */
public class FragmentTransaction {

    /**
     * Unlike the abstract androidx FragmentTransaction, this stub is a concrete class that
     * forwards each call to a platform transaction.
     */
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }
}
