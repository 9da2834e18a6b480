/*
 * Sets a TextView's text colour from each theme value, parsed with Color.parseColor, so values
 * must be colour strings such as "#333333".
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Color;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public class TextViewObserver implements Observer<String> {

    private TextView textView;

    public TextViewObserver(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onChanged(String s) {
        textView.setTextColor(Color.parseColor(s));
    }


}
