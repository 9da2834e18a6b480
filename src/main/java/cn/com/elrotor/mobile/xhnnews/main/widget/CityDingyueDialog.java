/*
 * setData must be called before the dialog is shown. It stores the city, its column (or null) and
 * the location flag, and it creates the views. Accepting saves the city as the selected one and
 * passes city and district to ChangeCityColumnLiveData. When there is a column, accepting also
 * hands it to the callback and posts a DingyueChangeEvent carrying its classid, so the news tab
 * rebuilds and jumps to it. Cancelling saves the city as ignored in preferences.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Offers the located city: its column at the city place of the tabs (when the city has a column), or else a switch
 * to the city. Accepting selects the city; declining ignores it from then on.
 */
public class CityDingyueDialog extends Dialog {

    public interface CityDingyueInterface {
        void updateCityColumn(Dingyue_list cityColumn, boolean isLocation);
    }

    private final int cityIndex;
    private final CityDingyueInterface callback;
    private String city;
    private Dingyue_list column;
    private boolean isLocate;

    /** cityIndex: the tab place (from 0) the city's column takes. */
    public CityDingyueDialog(Context context, int cityIndex, CityDingyueInterface callback) {
        super(context);
        this.cityIndex = cityIndex;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_dingyue);
        findViewById(R.id.btn_city_ok).setOnClickListener(v -> accept());
        findViewById(R.id.btn_city_cancel).setOnClickListener(v -> {
            SharedPreferencesTools.setIgnoreCity(getContext(), city);
            dismiss();
        });
    }

    public void setData(String city, Dingyue_list column, boolean isLocate, boolean isAnimation) {
        this.city = city;
        this.column = column;
        this.isLocate = isLocate;
        // create() runs onCreate, so the message view exists before show; otherwise findViewById
        // below would return null.
        create();
        // The animation is either the platform dialog style or none (0). The message below shows
        // cityIndex one-based, so index 2 reads as place 3.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(isAnimation ? android.R.style.Animation_Dialog : 0);
        }
        ((TextView) findViewById(R.id.tv_city_message)).setText(column != null
                ? getContext().getString(R.string.city_dingyue_message, city, cityIndex + 1)
                : getContext().getString(R.string.city_switch_message, city));
    }

    private void accept() {
        String[] address = SharedPreferencesTools.getLocationAddress(getContext());
        SharedPreferencesTools.setLocalCurSelectCity(getContext(), city);
        // The district (address[4]) is sent only when the chosen city is the located one
        // (address[0]); otherwise an empty district is sent.
        ChangeCityColumnLiveData.getInstance().setCityAndDistrict(city, city.equals(address[0]) ? address[4] : "");
        // Without a column, only the selected city changes: no column is handed over and no event
        // is posted.
        if (column != null) {
            callback.updateCityColumn(column, isLocate);
            DingyueChangeEvent event = new DingyueChangeEvent();
            event.setStatus(column.getClassid());
            RxBus.getDefault().post(event);
        }
        dismiss();
    }
}
