/*
 * Builds a top bar from a string array resource of item keys and places each key's view into a
 * fixed container chosen by its position in the array. Both constructors first fill `params`, then
 * call `setupViews`. `setupViews` may set a background, inflates the action_bar layout and fills
 * its containers through `createItemView`, which also reads the title from `params`. `onMeasure`
 * keeps the measured width but forces a fixed height. Once built, the bar is handed to
 * ThemeManager to observe the head background, with the context acting as LifecycleOwner.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.databinding.ActionBarBinding;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;

public class ActionBar extends  LinearLayout{
    /**
     * Passed to ThemeManager.observeHeadBg in setupViews; the attribute constructor never sets it,
     * so there it keeps the Java default of false.
     */
    public boolean observeTheme;
    ActionBarBinding binding;
    /**
     * Read by setupViews and createItemView, so it must be assigned before setupViews runs, as
     * both constructors do.
     */
    private ActionBarParams params;
    /**
     * params.itemsArrayId must name a string array resource. The array is read first, but
     * setupViews runs only after params and observeTheme are stored, so createItemView can see the
     * title.
     */
    public ActionBar(Context context, ActionBarParams params, boolean observeTheme) {
        super(context);
        String[] itemsArray = this.getContext().getResources().getStringArray(params.itemsArrayId);
        this.params = params;
        this.observeTheme = observeTheme;
        setupViews(itemsArray);
    }
    private void setupViews(String[] itemsArray) {
        // A background is applied when params ask for it or the is_XXQG_style flag is true. Inside
        // that branch it is skipped only when both is_show_larger_bg and params.isLargerBg are
        // true. Example: showTopBarBg false and is_XXQG_style false means no background is set at
        // all.
        if(params.showTopBarBg ||
                BaseApplication.INSTANCE.getResources().getBoolean(R.bool.is_XXQG_style)){
            if(BaseApplication.INSTANCE.getResources().getBoolean(R.bool.is_show_larger_bg)
                    && params.isLargerBg){

            }else {
                setBackgroundResource(params.backgroundRes);
            }
        }
        // Inflated with attachToRoot false; the root is added to this view only after all
        // containers are filled.
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.action_bar, this, false);
        // Array positions map to slots: 0 home, 1 save, 2 center, 3 right, 4 extra. The array
        // needs at least five entries, or indexing throws ArrayIndexOutOfBoundsException. An empty
        // entry leaves its slot empty.
        if(TextUtils.isEmpty(itemsArray[0]) == false){
            binding.homeContainer.addView(createItemView(itemsArray[0]));
        }
        if(TextUtils.isEmpty(itemsArray[1]) == false){
            binding.saveContainer.addView(createItemView(itemsArray[1]));
        }
        if(TextUtils.isEmpty(itemsArray[2]) == false){
            // At position 2 only, a "search_layout" key (compared ignoring case) goes to
            // centerContainer1; every other key goes to centerContainer.
            if("search_layout".equalsIgnoreCase(itemsArray[2])){
                binding.centerContainer1.addView(createItemView(itemsArray[2]));
            }else {
                binding.centerContainer.addView(createItemView(itemsArray[2]));
            }
        }
        if(TextUtils.isEmpty(itemsArray[3]) == false){
            // createItemView returns null for unknown keys, and for "todaysign" when points are
            // disabled, so the right slot checks for null before adding.
            if(createItemView(itemsArray[3]) != null)
                binding.rightContainer.addView(createItemView(itemsArray[3]));
        }
        if(TextUtils.isEmpty(itemsArray[4]) == false){
            binding.extraContainer.addView(createItemView(itemsArray[4]));
        }
        addView(binding.getRoot());

        // The context must be a LifecycleOwner, or this cast throws ClassCastException.
        ThemeManager.getInstance().observeHeadBg((LifecycleOwner) getContext(), this, observeTheme);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures children and width; only the height is then replaced, ignoring
        // heightMeasureSpec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = (int)getResources().getDimension(R.dimen.cloud_top_bar_height);  //自定义的高度
        int width = getMeasuredWidth();
        setMeasuredDimension(width,height);
    }

    /**
     * Layout-inflation constructor: only the items array and the title come from XhnCloudActionBar
     * attributes; all other params keep their ActionBarParams defaults. If itemsArray is absent,
     * the id is 0 and getStringArray throws Resources.NotFoundException.
     */
    public ActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.XhnCloudActionBar);
        int itemsArrayId = typedArray.getResourceId(R.styleable.XhnCloudActionBar_itemsArray, 0);
        String[] itemsArray = typedArray.getResources().getStringArray(itemsArrayId);
        params = new ActionBarParams();
        params.title = typedArray.getString(R.styleable.XhnCloudActionBar_title);
        // Values are copied out before recycling, so setupViews no longer needs the TypedArray.
        typedArray.recycle();
        setupViews(itemsArray);
    }

    /**
     * Maps an item key to a new view; matching is case-sensitive, and any unlisted key yields
     * null.
     */
    private LinearLayout createItemView(String item) {
        switch (item) {
            case "image_logo":
                return new ActionBarImageLogo(getContext());
            case "title":
                ActionBarTitle actionBarTitle = new ActionBarTitle(getContext());
                // The title is only applied when non-empty, and this relies on child 0 of
                // ActionBarTitle being an AppCompatTextView, or the cast throws.
                if(!TextUtils.isEmpty(params.title)){
                    ((AppCompatTextView)actionBarTitle.getChildAt(0)).setText(params.title);
                }
                return actionBarTitle;
            case "weather":
                return new ActionBarWeather(getContext());
            case "newspaper":
                return new ActionBarNewspager(getContext());
            case "todaysign":
                // The sign-in icon is only created when points are enabled; otherwise the slot
                // stays empty.
                return TuiGuangManager.Companion.isPointsEnabled() ?
                        new ActionBarTodaySign(getContext()) : null;
            case "search":
                return new ActionBarSearch(getContext());
            case "avatar":
                return new ActionBarAvatar(getContext());
            case "video":
                return new ActionBarVideo(getContext());
            case "search_layout":
                return new ActionBarSearchLayout(getContext());
            default:
                return null;
        }
    }

    /**
     * Settings that one bar reads while it is built; field initialisers give the defaults that the
     * attribute constructor relies on.
     */
    public static class ActionBarParams{
        public int itemsArrayId;
        public String title;
        /**
         * Computed when the params object is created, so BaseApplication.INSTANCE must already
         * exist. Example: is_only_homepage_show_topbar_bg true gives false here.
         */
        public boolean showTopBarBg =
                !BaseApplication.INSTANCE.getResources().getBoolean(R.bool.is_only_homepage_show_topbar_bg);
        public int backgroundRes = R.mipmap.app_news_head_bg;
        public boolean isLargerBg = false;
        public boolean headBgEnabled = false;
    }
}
