package cn.com.elrotor.mobile.base.presenter;

/**
 * What every presenter may ask of its view.
 */
public interface BaseViewInterface {
    /**
     * Called by presenters. The flag says whether the network bar shows with the loading tip.
     */
    void showLoading(boolean withNetworkBar);

    void hideLoading();
}
