/*
 * Provides a swipe-back base activity that bundles shared screen plumbing. It routes activity
 * results into nested fragments, lets a helper intercept back presses and hooks push and analytics
 * calls into the lifecycle. It also wires a common title bar, keeps a counted progress dialog and
 * forwards loading, empty, error and not-logged-in states to a tips helper. Subclasses call
 * initTips and bindRxBus when they need them, and onDestroy unregisters from RxBus if bound and
 * closes any dialog. Every tips call does nothing until initTips has run.
 */
package cn.com.elrotor.mobile.base.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.activity.swipeback.app.SwipeBackActivity;
import cn.com.elrotor.mobile.base.fragment.fragmentbackhandler.BackHandlerHelper;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.sweetalert.SweetAlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class BaseSlideBackActivity extends SwipeBackActivity {
    /**
     * Set in onCreate and cleared in onDestroy; the progress dialog is built with this context.
     */
    public Context mContext = null;

    public SweetAlertDialog dialog = null;
    /**
     * -1 means no counted dialog; 0 and above count the extra show calls made while the dialog was
     * visible.
     */
    private int dialogNum = -1;

    public ImageButton common_left;
    public ImageButton common_right;
    public FontTextView common_center;
    private boolean initRxBus;
    private DefaultTipsHelper tips;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager manager = getSupportFragmentManager();
        // Non-0 index indicates a fragment initiated call - pass only to that fragment.
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            // A position outside the current fragment list is logged and the result is dropped.
            if (manager.getFragments() == null || index < 0 || index >= manager.getFragments().size()) {
                Logcat.I("Activity result fragment index out of range: 0x"
                        + Integer.toHexString(requestCode));
                return;
            }
            Fragment frag = manager.getFragments().get(index);
            if (frag == null) {
                Logcat.I("Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                handleResult(frag, requestCode, resultCode, data);
            }
            return;
        }
    }

    /**
     * 递归调用，对所有子Fragement生效
     */
    private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        // Each fragment in the tree gets the same result with the fragment bits masked off, a
        // parent before its children.
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment fragment : frags) {
                if (fragment != null) {
                    handleResult(fragment, requestCode, resultCode, data);
                }
            }
        }
    }



    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only when the helper returns false.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // umeng push初始化
        PushAgent.getInstance(this).onAppStart();
        // Injection happens inside this onCreate, so a subclass that calls super.onCreate first
        // can read injected fields right after it.
        ARouter.getInstance().inject(this);

        mContext = this;

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        mContext = null;
        // Only unregisters if bindRxBus was called, tracked by the initRxBus flag.
        unBindRxBus();
        if (dialog != null) {
            // The dialog is closed regardless of the show count, so a later dismissCustomDialog
            // finds it null and does nothing.
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    @TargetApi(11)
    public void onPause() {
        super.onPause();
        // MobclickAgent.onPause and onResume are paired across these two callbacks, so each resume
        // has a matching pause.
        MobclickAgent.onPause(this);
    }

    @Override
    @TargetApi(11)
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with no parent, so layout_ attributes on its root are not applied
        // from the XML; the View form of setContentView then installs it.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(view);
    }

    public void initCommonTitleBar(String center_text, View.OnClickListener onClickListener) {
        // Call after setContentView with a layout holding common_left, common_right and
        // common_center; otherwise findViewById returns null and the setText call below throws.
        common_left = (ImageButton) findViewById(R.id.common_left);
        common_right = (ImageButton) findViewById(R.id.common_right);
        common_center = (FontTextView) findViewById(R.id.common_center);
        common_center.setText(center_text);
        common_left.setOnClickListener(onClickListener);
        common_right.setOnClickListener(onClickListener);
    }

    /**
     * 初始化公共head
     */
    public void initCommonTitleBar(String center_text, int left_resourceId, int leftVisibility,
                                   int right_resourceId, int rightVisibility, View.OnClickListener onClickListener) {
        common_left = (ImageButton) findViewById(R.id.common_left);
        common_right = (ImageButton) findViewById(R.id.common_right);
        common_center = (FontTextView) findViewById(R.id.common_center);
        common_center.setText(center_text);
        // A resource id of 0 keeps the image the layout already gives the button; visibility is
        // applied either way.
        if (left_resourceId != 0) {
            common_left.setImageResource(left_resourceId);
        }
        common_left.setVisibility(leftVisibility);
        if (right_resourceId != 0) {
            common_right.setImageResource(right_resourceId);
        }
        common_right.setVisibility(rightVisibility);
        common_left.setOnClickListener(onClickListener);
        common_right.setOnClickListener(onClickListener);
    }
    public void unBindRxBus(){
      // The flag makes repeated calls, including the one from onDestroy, unregister at most once.
      if (initRxBus){
          initRxBus=false;
          RxBus.getDefault().unRegister(this);
      }
    }
    public void bindRxBus(){
        initRxBus=true;
        RxBus.getDefault().register(this);
    }
    /**
     * Nested show calls while the dialog is visible are counted, so only the matching final
     * dismiss closes it, and the text and cancelable flag of the first call stay in place. A
     * dialog the user cancelled is replaced.
     */
    public void showCustomDialog(String text, boolean canCancel) {
        if (dialog == null || !dialog.isShowing()) {
            dialogNum = 0;
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText(text);
            dialog.setCancelable(canCancel);
            dialog.show();
        } else {
            dialogNum++;
        }
    }

    public void dismissCustomDialog() {
        if (dialog != null) {
            if (dialogNum != -1) {
                // Example: show, show, dismiss, dismiss moves dialogNum through 0, 1, 0, -1, and
                // only the last call closes the dialog.
                dialogNum--;
                if (dialogNum < 0) {
                    dialog.dismiss();
                    dialog = null;
                    dialogNum = -1;
                }
            } else {
                // The count is -1 with a dialog present only when dialog was assigned through the
                // public field without showCustomDialog; such a dialog is closed at once.
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    public void showCustomDialog(int resid) {
        // The resource-id form always makes the dialog cancelable.
        showCustomDialog(getString(resid), true);
    }

    public void showToast(String msg) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg))
            MyToast.show(this, msg);
    }
    public boolean isLoading(){
        // Reports false while no tips helper exists.
        if (tips!=null){
            return tips.isLoading();
        }
        return false;
    }

    public void showLoading(boolean withMask){
        if (tips!=null){
            tips.showLoading(withMask);
        }
    }
    public void hideLoading(){
        if (tips!=null){
            tips.hideLoading();
        }
    }

    public void showEmpty(){
        if (tips!=null){
            tips.showEmpty();
        }
    }
    public void showEmpty(int resid){
        if (tips!=null){
            tips.showEmpty(resid);
        }
    }
    public void hideEmpty(){
        if (tips!=null){
            tips.hideEmpty();
        }
    }
    public void showError(boolean withMask){
        if (tips!=null){
            tips.showError(withMask);
        }
    }
    public void showError(boolean withMask,String content){
        if (tips!=null){
            tips.showError(withMask,content);
        }
    }
    public void hideError(){
        if (tips!=null){
            tips.hideError();
        }
    }
    public void showNoLogin(){
        if (tips!=null){
            tips.showNoLogin();
        }
    }
    public void hideNoLogin(){
        if (tips!=null){
            tips.hideNoLogin();
        }
    }
    public void setNoNetWorkMarginTop(int nonetWorkMarginTop){
        if (tips!=null){
            tips.setNoNetWorkMarginTop(nonetWorkMarginTop);
        }
    }

    public void initTips(View view, DefaultTipsHelper.RefreshListener refreshListener){
        // Each initTips call replaces the previous helper, and later state calls reach only the
        // new one.
        tips=new DefaultTipsHelper(this,view,refreshListener);
    }
    public void initTips(View view, DefaultTipsHelper.RefreshListener refreshListener, DefaultTipsHelper.NoDataListener noDataListener){
        tips=new DefaultTipsHelper(this,view,refreshListener,noDataListener);
    }
    public void initTips(View view, DefaultTipsHelper.RefreshListener refreshListener, DefaultTipsHelper.NoDataListener noDataListener, DefaultTipsHelper.ToLoginListener toLoginListener){
        tips=new DefaultTipsHelper(this,view,refreshListener,noDataListener,toLoginListener);
    }

    public void setPaddingBottom(int paddingBottom){
        if (tips!=null){
            // Like the other tips methods, the padding is ignored until initTips has run.
            tips.setPaddingBottom(paddingBottom);
        }
    }
}
