/*
 * Passes the timestamp's UTF-8 bytes to Md5Utils.md5; the fixed charset gives the same bytes on
 * every device.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Signs a request's timestamp.
 */
public final class SignUtil {
    private SignUtil() {
    }

    public static String sign(String time) {
        return Md5Utils.md5(time.getBytes(StandardCharsets.UTF_8));
    }
}
