package cn.com.elrotor.mobile.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

/**
 * 字体大小: the five text sizes the app stores (0..4, default 2, see SharedPreferencesTools.getTextSize) with the
 * current one checked. Tapping one stores it (SharedPreferencesTools.setTextSize), tells the listener and closes.
 */
public class TextSizeDialog extends Dialog implements View.OnClickListener {
    /**
     * Must match the length of OPTION_IDS and LABELS; clamp relies on it.
     */
    public static final int SIZE_COUNT = 5;
    private static final int[] OPTION_IDS = {R.id.text_size_0, R.id.text_size_1, R.id.text_size_2, R.id.text_size_3,
            R.id.text_size_4};
    private static final int[] LABELS = {R.string.text_size_label_0, R.string.text_size_label_1,
            R.string.text_size_label_2, R.string.text_size_label_3, R.string.text_size_label_4};

    /** Told the size (0..4) the user picked. */
    public interface TextSizeListener {
        void changeTextSize(int size);
    }

    private final TextSizeListener listener;

    public TextSizeDialog(Context context, TextSizeListener listener) {
        super(context, R.style.base_dialog);
        this.listener = listener;
        setContentView(R.layout.dialog_text_size);
        setCanceledOnTouchOutside(true);
        for (int id : OPTION_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.text_size_cancel).setOnClickListener(this);
        // setContentView above must come first, or findViewById finds nothing here.
        check(SharedPreferencesTools.getTextSize(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored size may have changed since the dialog was made.
        check(SharedPreferencesTools.getTextSize(getContext()));
    }

    private void check(int size) {
        int checked = clamp(size);
        // Every button is set, so exactly one ends up checked.
        for (int i = 0; i < OPTION_IDS.length; i++) {
            ((RadioButton) findViewById(OPTION_IDS[i])).setChecked(i == checked);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        for (int i = 0; i < OPTION_IDS.length; i++) {
            if (OPTION_IDS[i] == id) {
                select(i);
                return;
            }
        }
        // Any other view using this listener, such as the cancel button, only closes the dialog.
        dismiss();
    }

    /** Stores the size, tells the listener and closes. */
    public void select(int size) {
        // Out of range stores the default: select(7) stores 2.
        int chosen = clamp(size);
        check(chosen);
        // Stored before the listener runs, so the listener can read the new size from the
        // preferences.
        SharedPreferencesTools.setTextSize(getContext(), chosen);
        if (listener != null) {
            listener.changeTextSize(chosen);
        }
        dismiss();
    }

    /** The word for a stored size (超小, 小, 标准, 大, 超大); out-of-range values read as the default. */
    public static String getLabel(Context context, int size) {
        return context.getString(LABELS[clamp(size)]);
    }

    private static int clamp(int size) {
        // Outside 0..4 gives 2, the default: -1 gives 2 and 4 stays 4.
        return size < 0 || size >= SIZE_COUNT ? 2 : size;
    }
}
