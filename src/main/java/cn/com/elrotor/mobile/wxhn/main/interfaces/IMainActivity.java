package cn.com.elrotor.mobile.wxhn.main.interfaces;

/**
 * The host of the intro pages (welcome, guide) and the main page.
 */
public interface IMainActivity {
    /** Adds the main page after the intro pages. */
    void showMainFragment();

    /** Leaves only the main page, adding it first when it is not there yet. */
    void ensureMainFragmentShown();
}
