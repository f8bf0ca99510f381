package net.security.device.api;

/** Stand-in for the device-security SDK's token answer. */
public class SecurityToken {
    public final int code;
    public final String token;

    public SecurityToken(int code, String token) {
        this.code = code;
        this.token = token;
    }
}
