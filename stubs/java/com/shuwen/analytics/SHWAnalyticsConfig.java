/* Stand-in for the Shuwen analytics SDK (see SHWAnalytics): the collector host. Only the members the app calls. */
package com.shuwen.analytics;

public class SHWAnalyticsConfig {
    final String host;

    SHWAnalyticsConfig(String host) {
        this.host = host;
    }

    public static class Builder {
        private String host;

        public Builder a(String host) {
            this.host = host;
            return this;
        }

        public SHWAnalyticsConfig a() {
            return new SHWAnalyticsConfig(host);
        }
    }
}
