package cn.com.elrotor.mobile.base.widget;

import android.app.Activity;
import android.app.AlertDialog;

import cn.com.elrotor.mobile.base.util.IDialogCallback;

/**
 * A menu of choices (with an optional title); the tapped position goes to the callback.
 */
public class CustomDialog extends AlertDialog {
    public CustomDialog(Activity activity, String title, String[] menus, IDialogCallback callback) {
        super(activity);
        // A null title leaves the dialog without one.
        if (title != null) {
            setTitle(title);
        }
        android.widget.ListView list = new android.widget.ListView(activity);
        list.setAdapter(new android.widget.ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, menus));
        // Only reports the position. Nothing here closes the dialog after a tap.
        list.setOnItemClickListener((parent, view, position, id) -> callback.onItemClick(position));
        setView(list);
    }
}
