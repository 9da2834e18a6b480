package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The text colour the home page lists should use.
 */
public class HomePageAdapterTextColorEvent {
    public String color;

    public HomePageAdapterTextColorEvent(String color) {
        this.color = color;
    }
}
