package cn.com.elrotor.mobile.common.router.gaodemapservice;

/**
 * Callback type of the gaodemapservice service (the service itself is not part of this app).
 */
public interface GaodeLocationCallback {
}
