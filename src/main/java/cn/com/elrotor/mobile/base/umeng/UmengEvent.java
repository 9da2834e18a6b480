package cn.com.elrotor.mobile.base.umeng;

import java.util.Map;

/**
 * A timed event between beginEvent and endEvent.
 */
public class UmengEvent {
    public String key;
    public Map<String, String> param;
    public long beginTime;
}
