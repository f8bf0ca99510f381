package net.security.device.api;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the device-security SDK, whose risk service can't be had here: an init with a
 * non-empty app key succeeds, and after it each device token is a fresh random one.
 */
public class SecurityDevice {
    public static final int SUCCESS = 10000;
    public static final int ERROR = 10001;
    private static final SecurityDevice instance = new SecurityDevice();
    private boolean ready;

    public static SecurityDevice getInstance() {
        return instance;
    }

    public void initWithOptions(Context context, String appKey, Map<String, String> options, SecurityInitListener listener) {
        ready = appKey != null && !appKey.isEmpty();
        listener.onInitFinish(ready ? SUCCESS : ERROR);
    }

    public SecurityToken getDeviceToken() {
        return ready ? new SecurityToken(SUCCESS, UUID.randomUUID().toString()) : new SecurityToken(ERROR, null);
    }
}
