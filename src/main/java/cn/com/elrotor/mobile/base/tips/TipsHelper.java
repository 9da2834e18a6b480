package cn.com.elrotor.mobile.base.tips;

/**
 * Tips
 */
public interface TipsHelper {
    /**
     * 隐藏空提示
     */
    void hideEmpty();
    /**
     * 隐藏错误提示
     */
    void hideError();
    /**
     * 隐藏加载等待提示
     */
    void hideLoading();
    /**
     * 隐藏未登录提示
     */
    void hideNoLogin();
    /**
     * 是否正在加载
     */
    boolean isLoading();
    /**
     * 设置无网络高度
     */
    void setNoNetWorkMarginTop(int noNetWorkMarginTop);
    /**
     * 设置底部间距
     */
    void setPaddingBottom(int paddingBottom);
    /**
     * 显示空提示
     */
    void showEmpty();
    /**
     * 显示空提示
     *
     * @param icon 显示的图标
     */
    void showEmpty(int icon);
    /**
     * 显示空提示
     * @param icon 空页面显示的icon
     * @param withButton 是否显示按钮
     * @param buttonText 按钮上要显示的文字
     */
    void showEmpty(int icon, boolean withButton, String buttonText);
    /**
     * 显示错误提示
     */
    void showError(boolean withReloadIcon);
    /**
     * 显示错误提示
     *
     * @param icon 显示的icon
     */
    void showError(int icon);
    /**
     * 显示占位提示
     *
     * @param withReloadIcon 是否显示刷新页面按钮
     * @param message        提示消息
     */
    void showError(boolean withReloadIcon, String message);
    /**
     * 显示错误提示
     *
     * @param withReloadIcon 是否显示刷新页面按钮
     * @param message        提示消息
     * @param icon           显示的icon
     */
    void showError(boolean withReloadIcon, String message, int icon);
    /**
     * 显示加载等待提示
     */
    void showLoading(boolean withNetworkBar);
    /**
     * 显示未登录提示
     */
    void showNoLogin();
}
