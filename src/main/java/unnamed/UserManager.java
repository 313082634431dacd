package unnamed;

import android.text.TextUtils;

/**
 * The signed-in user's session. Until someone signs in, requests carry the device id.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The value of the HEADER that every request carries. */
    public String getToken() {
        String token = SpUtil.getString("KEY_TOKEN", null);
        // TextUtils.isEmpty treats null and "" alike, so an empty token also falls back to the
        // device id. With neither stored, "" is sent.
        return TextUtils.isEmpty(token) ? SpUtil.getString("KEY_DEVICE_ID", "") : token;
    }

    /** The signed-in user's id, or null before a sign-in. */
    public String getUserId() {
        return SpUtil.getString("KEY_UID", null);
    }

    /**
     * Only the token and uid are cleared. The device id stays for getToken's fallback.
     */
    public void clearSession() {
        SpUtil.putString("KEY_TOKEN", null);
        SpUtil.putString("KEY_UID", null);
    }
}
