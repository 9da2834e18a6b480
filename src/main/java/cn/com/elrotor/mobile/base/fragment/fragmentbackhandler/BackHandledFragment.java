package cn.com.elrotor.mobile.base.fragment.fragmentbackhandler;

import androidx.fragment.app.Fragment;

/**
 * A fragment that is offered the back press before its activity; by default it passes it on to its own children.
 */
public class BackHandledFragment extends Fragment {
    /**
     * @return true when the back press was used here
     */
    public boolean onBackPressed() {
        // False when no visible child used it and the child back stack is empty.
        return BackHandlerHelper.handleBackPress(this);
    }
}
