/*
 * Passes each theme string to the home page list as a text colour by posting a
 * HomePageAdapterTextColorEvent on the default RxBus.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.rxbusevent.HomePageAdapterTextColorEvent;

public class RecyclerViewObserver implements Observer<String> {

    private RecyclerView recyclerView;

    public RecyclerViewObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged(String s) {
        // The string is handed on as received, without parsing.
        RxBus.getDefault().post(new HomePageAdapterTextColorEvent(s));
    }


}
