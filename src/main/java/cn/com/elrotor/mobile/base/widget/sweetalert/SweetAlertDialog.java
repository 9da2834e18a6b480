/*
 * Shows an alert whose layout depends on its type: the progress type shows the spinner and hides
 * the button row, and every other type does the reverse. Each setter stores its value in a field
 * and writes it to the view only once onCreate has found the views. onCreate then replays every
 * stored value, so setters work both before and after the dialog is shown. The setters return the
 * dialog so calls can be chained.
 */
package cn.com.elrotor.mobile.base.widget.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.R;

/**
 * The app's alert dialog; type 5 is the progress dialog (a spinner above the title), type 3 the
 * warning dialog (title, content and confirm / optional cancel buttons).
 */
public class SweetAlertDialog extends Dialog {
    /**
     * Any type other than PROGRESS_TYPE gets the button layout; this class never compares against
     * WARNING_TYPE itself.
     */
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final int alertType;
    private String titleText;
    private String contentText;
    private String confirmText;
    private String cancelText;
    private boolean showCancel;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;
    private TextView titleTextView;
    private TextView contentTextView;
    private Button confirmButton;
    private Button cancelButton;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // The type is fixed for the dialog's life; onCreate reads it to choose between the spinner
        // and the buttons.
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until here, which is what each setter checks to decide whether
        // to write through to the view.
        setContentView(R.layout.sweet_alert_dialog);
        titleTextView = findViewById(R.id.title_text);
        contentTextView = findViewById(R.id.content_text);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);
        findViewById(R.id.progress).setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        // The progress dialog has no buttons; every other type has at least the confirm button.
        findViewById(R.id.buttons).setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        // Without a listener a button just dismisses the dialog; with one, the listener decides.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null)
                    confirmClickListener.onClick(SweetAlertDialog.this);
                else
                    dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null)
                    cancelClickListener.onClick(SweetAlertDialog.this);
                else
                    dismiss();
            }
        });
        // Values stored before the dialog was shown reach the views only here; the cancel button
        // stays hidden unless showCancelButton(true) was called, since showCancel starts false.
        setTitleText(titleText);
        setContentText(contentText);
        setConfirmText(confirmText);
        setCancelText(cancelText);
        showCancelButton(showCancel);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        if (titleTextView != null) {
            // A null title leaves the title view empty.
            titleTextView.setText(text);
        }
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        if (contentTextView != null) {
            contentTextView.setText(text);
            // Null or empty text hides the content line instead of leaving an empty TextView.
            contentTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        if (cancelButton != null) {
            cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /** A null text keeps the default word from the layout. */
    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        if (cancelButton != null && text != null) {
            cancelButton.setText(text);
        }
        return this;
    }

    /** A null text keeps the default word from the layout. */
    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        if (confirmButton != null && text != null) {
            confirmButton.setText(text);
        }
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        // The listener is read at click time, so one set after the dialog is shown still takes
        // effect.
        cancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }
}
