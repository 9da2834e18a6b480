package cn.com.elrotor.mobile.base.widget.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.R;

/**
 * The app's alert dialog; type 5 is the progress dialog (a spinner above the title).
 */
public class SweetAlertDialog extends Dialog {
    public static final int PROGRESS_TYPE = 5;

    private final int alertType;
    private String titleText;
    private TextView titleTextView;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sweet_alert_dialog);
        titleTextView = findViewById(R.id.title_text);
        findViewById(R.id.progress).setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        setTitleText(titleText);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        if (titleTextView != null) {
            titleTextView.setText(text);
        }
        return this;
    }
}
