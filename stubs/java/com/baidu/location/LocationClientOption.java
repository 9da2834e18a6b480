/* Stand-in for the Baidu location SDK (see LocationClient): the options the app sets. */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;
    String coorType = "bd09ll";

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
