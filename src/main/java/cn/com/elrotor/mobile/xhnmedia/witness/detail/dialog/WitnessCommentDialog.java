/*
 * Shows a comment input whose hint travels in the fragment arguments while the callback sits in a
 * field. A tap on send trims the text and either toasts a warning or passes it to the callback's
 * addComment; when the view is torn down the callback's dismiss is called.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import cn.com.elrotor.mobile.base.util.ICommentCallback;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * The comment input: a text box (with a hint such as "回复 某人：") and a send button. Sending gives the text to the
 * callback; an empty text is refused.
 */
public class WitnessCommentDialog extends DialogFragment {
    /**
     * Not in the arguments Bundle, so a dialog the framework rebuilds from its arguments has no
     * callback; onDestroyView checks for null.
     */
    private ICommentCallback callback;

    public static WitnessCommentDialog newInstance(ICommentCallback callback) {
        return newInstanceWithHint(callback, null);
    }

    /**
     * A null hint is stored as is and leaves the layout's own hint in place.
     */
    public static WitnessCommentDialog newInstanceWithHint(ICommentCallback callback, String hint) {
        WitnessCommentDialog dialog = new WitnessCommentDialog();
        dialog.callback = callback;
        Bundle arguments = new Bundle();
        arguments.putString("hint", hint);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_witness_comment, container, false);
        EditText input = view.findViewById(R.id.comment_input);
        String hint = getArguments() == null ? null : getArguments().getString("hint");
        if (!TextUtils.isEmpty(hint)) {
            input.setHint(hint);
        }
        view.findViewById(R.id.comment_send).setOnClickListener(v -> {
            // Trimmed first, so input of only spaces counts as empty.
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                MyToast.show(getContext(), getString(R.string.witness_comment_empty));
            } else {
                callback.addComment(text);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (callback != null) {
            callback.dismiss();
        }
    }
}
