package cn.com.elrotor.mobile.network.environment;

/**
 * The base URLs of one backend, chosen by the network environment setting.
 */
public interface IEnvironment {
    /**
     * Base URL used for the formal environment.
     */
    String getFormalUrl();

    /**
     * Base URL used for the test environment.
     */
    String getTestUrl();
}
