/*
 * Lets fragments consume a back press before the activity does: the activity or a parent fragment
 * calls a public entry, which walks the matching fragment manager.
 */
package cn.com.elrotor.mobile.base.fragment.fragmentbackhandler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Offers a back press to the visible fragments, the last added first, then pops the back stack.
 */
public class BackHandlerHelper {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        // Walks from the end of getFragments, so the most recently added fragment is asked first;
        // a BackHandledFragment's default onBackPressed recurses into its children, so the deepest
        // visible handler wins.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BackHandledFragment && fragment.isVisible()
                    && ((BackHandledFragment) fragment).onBackPressed()) {
                return true;
            }
        }
        // If no fragment used the press, one back-stack entry is popped if there is one; otherwise
        // false lets the caller handle the press.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
