/*
 * Gives dialog fragments the same helpers as the page fragments: the attached context, a
 * DefaultTipsHelper over a root view chosen by the subclass, and calls that pass loading, empty
 * and error states to it. initTips must run after onAttach, because it passes mContext. Every tips
 * call is skipped while no helper exists.
 */
package cn.com.elrotor.mobile.base.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.widget.MyToast;

/**
 * Base dialog fragment: its view (contentView), the context it is attached to and the tips overlay (loading, empty,
 * error), as BaseFragment has them.
 */
public class BaseDialogFragment extends DialogFragment {
    public Context mContext;
    public View contentView;
    private DefaultTipsHelper tips;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read by initTips and showToast; nothing here clears it after detach.
        mContext = context;
    }

    public void initTips(View rootView, DefaultTipsHelper.RefreshListener refreshListener,
                         DefaultTipsHelper.NoDataListener noDataListener) {
        tips = new DefaultTipsHelper(mContext, rootView, refreshListener, noDataListener);
    }

    public void showLoading(boolean isShowNetworkBar) {
        if (tips != null) tips.showLoading(isShowNetworkBar);
    }

    public void hideLoading() {
        // The hide call goes to the helper only while it reports that it is loading.
        if (tips != null && tips.isLoading()) tips.hideLoading();
    }

    public void showEmpty(int iconId) {
        if (tips != null) tips.showEmpty(iconId);
    }

    public void showError(boolean isVisibleNetworkBar, String message) {
        if (tips != null) tips.showError(isVisibleNetworkBar, message);
    }

    public void showToast(String msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            MyToast.show(mContext, msg);
        }
    }
}
