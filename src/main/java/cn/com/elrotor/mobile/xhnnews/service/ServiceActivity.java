/*
 * Hosts a ServiceFragment in a plain container and closes itself when a back event arrives on the
 * RxBus. onCreate sets the layout, binds the bus and places a new fragment; onDestroy unbinds. The
 * fragment's back button posts a BackEvent with isBack set, and onBackEvent turns it into an
 * ordinary back press.
 */
package cn.com.elrotor.mobile.xhnnews.service;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.router.loginutil.BackEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.web.ServiceFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@SuppressLint("HandlerLeak")
@Route(path = "/xhnnews/serviceActivity")
public class ServiceActivity extends BaseSlideBackActivity {

    /**
     * replace swaps whatever fragment is in the container for a fresh ServiceFragment on each
     * call.
     */
    public void initFragment() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        ServiceFragment serviceFragment = new ServiceFragment();
        trans.replace(R.id.content_view, serviceFragment);
        trans.commit();
    }

    /*
     * 点击返回事件处理
     */
    @Subscribe
    public void onBackEvent(BackEvent aEvent) {
        // Events whose isBack is false are ignored.
        if (aEvent.isBack()) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersedStatusbarUtils.initAfterSetContentView(this,true);
        setContentView(R.layout.fragment_activity);
        bindRxBus();
        initFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds what bindRxBus registered in onCreate, so events posted later no longer reach
        // this activity.
        unBindRxBus();
    }
}
