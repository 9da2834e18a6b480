/*
 * Shows a NewspaperFragment with its back button flag set, and leaves the screen when a
 * NewsPaperBackEvent arrives on the bus, as if back were pressed. The bus subscription is bound in
 * onCreate and unbound in onDestroy.
 */
package cn.com.elrotor.mobile.xhnnews.newspaper;

import android.os.Bundle;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.rxbusevent.NewsPaperBackEvent;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * The e-paper page on its own screen (from the news tab), with its back button.
 */
public class NewsPaperActivity extends BaseSlideBackActivity {

    @Subscribe
    public void onNewsPaperBackEvent(NewsPaperBackEvent event) {
        // Goes through the usual back handling rather than calling finish directly.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersedStatusbarUtils.initAfterSetContentView(this, true);
        setContentView(R.layout.fragment_activity);
        // Binding must happen here so onNewsPaperBackEvent can receive events while the activity
        // is alive.
        bindRxBus();
        NewspaperFragment fragment = new NewspaperFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isShowBack", true);
        fragment.setArguments(arguments);
        // The fragment is put into the content_view container of fragment_activity, so the layout
        // must be set before this transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_view, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindRxBus in onCreate, so the destroyed activity stops receiving events.
        unBindRxBus();
    }
}
