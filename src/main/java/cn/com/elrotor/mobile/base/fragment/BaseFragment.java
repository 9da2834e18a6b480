/*
 * Gives subclass fragments a counted progress dialog, an optional tips helper for loading, empty,
 * error and not-logged-in states, and optional RxBus registration. The subclass must assign
 * contentView before onCreateView runs, because onCreateView returns that field instead of
 * inflating anything. mContext is set in onAttach and cleared in onDetach, so initTips and
 * showCustomDialog work only while the fragment is attached. Each tip wrapper does nothing until
 * an initTips call has built the helper. bindRxBus registers with RxBus, and onDestroyView undoes
 * it.
 */
package cn.com.elrotor.mobile.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.fragment.fragmentbackhandler.BackHandledFragment;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.sweetalert.SweetAlertDialog;

public class BaseFragment extends BackHandledFragment {
    /**
     * Null whenever no progress dialog is open.
     */
    public SweetAlertDialog dialog;
    // 是否在 rxbus 注册了，用于解绑用
    private boolean initRxBus = false;

    // 获取总页数
    public int totalPages = -1;
    // 获取当前页码
    public int pageId = 0;

    // 当前需要显示的对话框数
    private int dialogNum = -1;

    private DefaultTipsHelper tips;

    public Context mContext;// 上下文

    public View contentView;

    public boolean isShangla = false;
    public boolean isXiala = false;

    protected DefaultTipsHelper getTips() {
        return tips;
    }

    // 链接rxBus
    public void bindRxBus() {
        // The flag lets unBindRxBus unregister only a fragment that was registered, and only once.
        initRxBus = true;
        RxBus.getDefault().register(this);
    }

    /**
     * 关闭提示窗
     */
    public void dismissCustomDialog() {
        // Each call cancels one show. With three shows the count goes 0, 1, 2, then dismissals
        // bring it to 1, 0 and -1, and only that third dismissal closes the dialog.
        if (dialog != null) {
            if (dialogNum != -1) {
                dialogNum = dialogNum - 1;
                if (dialogNum < 0) {
                    dialog.dismiss();
                    dialog = null;
                    dialogNum = -1;
                }
            } else {
                // A count of -1 with a dialog present closes it at once.
                dialog.dismiss();
                dialog = null;
            }

        }
    }

    /**
     * Returns null rather than throwing when called before contentView is assigned or after
     * onDetach cleared it.
     */
    public View findViewById(int id) {
        if (contentView == null)
            return null;
        return contentView.findViewById(id);
    }

    public View findViewWithTag(Object tag) {
        if (contentView == null)
            return null;
        return contentView.findViewWithTag(tag);
    }

    public void hideEmpty() {
        if (tips != null) tips.hideEmpty();
    }

    public void hideError() {
        if (tips != null) tips.hideError();
    }

    public void hideLoading() {
        if (tips != null) {
            // Skipped when nothing is loading, so the helper's loading view is not removed twice.
            if (tips.isLoading()) {
                tips.hideLoading();
            }
        }
    }

    public void hideNoLogin() {
        if (tips != null) tips.hideNoLogin();
    }

    /**
     * Every initTips overload builds the helper from mContext, so call them after onAttach. A
     * later call replaces the earlier helper and its listeners.
     */
    public void initTips(View rootView, DefaultTipsHelper.RefreshListener refreshListener) {
        tips = new DefaultTipsHelper(mContext, rootView, refreshListener);
    }

    public void initTips(View rootView, DefaultTipsHelper.RefreshListener refreshListener, Boolean isForNewsList) {
        tips = new DefaultTipsHelper(mContext, rootView, refreshListener, isForNewsList);
    }

    public void initTips(View rootView, DefaultTipsHelper.RefreshListener refreshListener, DefaultTipsHelper.NoDataListener noDataListener) {
        tips = new DefaultTipsHelper(mContext, rootView, refreshListener, noDataListener);
    }

    public void initTips(View rootView, DefaultTipsHelper.RefreshListener refreshListener, DefaultTipsHelper.NoDataListener noDataListener, DefaultTipsHelper.ToLoginListener toLoginListener) {
        tips = new DefaultTipsHelper(mContext, rootView, refreshListener, noDataListener, toLoginListener);
    }

    public boolean isLoading() {
        if (tips != null) {
            return tips.isLoading();
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The instance is retained across configuration changes, so fields such as the counters
        // survive recreation (contentView and the dialog, built on the old activity, go in onDetach).
        setRetainInstance(true);
        return contentView;
    }

    public void setNoNetWorkMarginTop(int noNetWorkMarginTop) {
        if (tips != null) tips.setNoNetWorkMarginTop(noNetWorkMarginTop);
    }

    public void setPaddingBottom(int paddingBottom) {
        if (tips != null) tips.setPaddingBottom(paddingBottom);
    }

    public void showCustomDialog(String title, boolean canCancel) {
        // Only the first call creates and shows a dialog; later calls while it is showing just
        // raise the count for matching dismissals. A dialog the user cancelled is replaced.
        if (dialog == null || !dialog.isShowing()) {
            dialogNum = 0;
            // 加载进度样式
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText(title);
            dialog.setCancelable(canCancel);
            dialog.show();
        } else {
            dialogNum = dialogNum + 1;
        }
    }

    /**
     * 展示提示窗
     *
     * @param messageId
     */
    public void showCustomDialog(int messageId) {
        // getString reads the fragment's resources, so this form also needs the fragment attached.
        // The dialog can be cancelled.
        showCustomDialog(getString(messageId), true);
    }

    public void showEmpty() {
        if (tips != null) tips.showEmpty();
    }

    public void showEmpty(int iconId) {
        if (tips != null) tips.showEmpty(iconId);
    }

    public void showError(boolean isVisibleNetworkBar) {
        if (tips != null) tips.showError(isVisibleNetworkBar);
    }

    public void showError(boolean isVisibleNetworkBar, String message) {
        if (tips != null) tips.showError(isVisibleNetworkBar, message);
    }

    public void showLoading(boolean isShowNetworkBar) {
        if (tips != null) tips.showLoading(isShowNetworkBar);
    }

    public void showNoLogin() {
        if (tips != null) tips.showNoLogin();
    }

    public void showToast(final String msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            MyToast.show(getContext(), msg);
        }
    }

    public void unBindRxBus() {
        if (initRxBus) {
            initRxBus = false;
            RxBus.getDefault().unRegister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops bus events from reaching the fragment once its view is gone.
        unBindRxBus();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the retained instance does not hold the detached activity.
        mContext = null;
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            // The retained instance moves to the new activity: the old one's view and dialog stay behind.
            contentView = null;
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
                dialogNum = -1;
            }
        }
    }
}
