/*
 * Builds a warning-type SweetAlertDialog whose title, body and button labels come from string
 * resources. The confirm, cancel and dismiss listeners are passed straight through. The caller
 * shows the dialog.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.content.DialogInterface;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.widget.sweetalert.SweetAlertDialog;

/**
 * Asks whether a video may be played over mobile data. A null cancel listener makes the cancel
 * button simply dismiss the dialog.
 */
public class AllowMobileNetworkPlayVideoDialog extends SweetAlertDialog {

    public AllowMobileNetworkPlayVideoDialog(Context context, OnSweetClickListener confirmListener,
                                             OnSweetClickListener cancelListener,
                                             DialogInterface.OnDismissListener dismissListener) {
        super(context, WARNING_TYPE);
        setTitleText(context.getString(R.string.video_mobile_network_title));
        setContentText(context.getString(R.string.video_mobile_network_content));
        setConfirmText(context.getString(R.string.video_mobile_network_confirm));
        setConfirmClickListener(confirmListener);
        // The cancel button is switched on before its text and listener are set.
        showCancelButton(true);
        setCancelText(context.getString(R.string.video_mobile_network_cancel));
        setCancelClickListener(cancelListener);
        // Runs however the dialog closes, after either button as well as on cancel.
        setOnDismissListener(dismissListener);
    }
}
