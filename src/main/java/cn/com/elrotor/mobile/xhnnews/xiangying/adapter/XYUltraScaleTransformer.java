/*
 * Scales ViewPager pages vertically by their distance from the centre and fades a shadow overlay
 * by the same distance. scaleFactor runs from 1.0 at position 0 down to 0.6 at ±1. Each scaled
 * page is shifted down by half the height it lost. For example, at position -0.5 the scale is 0.8,
 * the shift is 0.1 of the page height and the mask alpha is 0.5.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xhnnews.R;

public class XYUltraScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.6f;
    private static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        int pageHeight = page.getHeight();
        float scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
        // The expression reduces to |position|, so the mask is clear on the centred page and fully
        // opaque at ±1.
        float alpha = Math.abs(1 - (1 - Math.abs(position)) * MAX_SCALE / MAX_SCALE);
        View shadowMask = page.findViewById(R.id.xiangying_banner_shadow);
        // Negative positions have no lower bound in this branch, so at -2 the scale becomes 0.2.
        // Only scaleY changes here, and the width stays as it was.
        if (position < 0) {
            if (shadowMask!=null){
                shadowMask.setAlpha(alpha);
            }
            page.setScaleY(scaleFactor);
            page.setTranslationY(pageHeight * (1 - scaleFactor) / 2F);
        } else if (position == 0) {
            if (shadowMask!=null){
                shadowMask.setAlpha(alpha);
            }
            // Only the centred page resets scale and shift; pages beyond position 1 keep their
            // last transform.
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
            page.setTranslationY(0);
        } else if (position <= 1) {
            if (shadowMask!=null){
                shadowMask.setAlpha(alpha);
            }
            page.setScaleY(scaleFactor);
            page.setTranslationY(pageHeight * (1 - scaleFactor) / 2f);
        }
    }
}
