/*
 * Stand-in for the vivo push SDK (com.vivo.push, not served by any registry; its jars carry these classes under
 * other names). The string values a command writes and reads. Only the members the app's OnNotifyArrivedCommand
 * uses, and those its base class needs.
 */
package com.vivo.push;

import java.util.HashMap;
import java.util.Map;

public final class CommandBundle {
    private final Map<String, String> values = new HashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key);
    }
}
