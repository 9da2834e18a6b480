/*
 * Reads the saved activity from NewsModel and gives it to the attached view's showHotpot. A
 * JSONException while reading is printed, and the view then receives nothing.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import android.content.Context;

import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.common.model.NewsModel;

import org.json.JSONException;

/**
 * Gives the home news tab the activity the welcome data saved.
 */
public class NewsPresenter extends BasePresenter<NewsContract.View> {
    private final NewsModel model;

    public NewsPresenter(Context context, NewsContract.View view) {
        model = new NewsModel(context);
        attachView(view);
    }

    public void loadHuodong() {
        try {
            // When no view is attached, the model is not read at all.
            if (view != null) {
                view.showHotpot(model.getHuodong());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
