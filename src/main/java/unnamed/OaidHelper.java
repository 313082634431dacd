package unnamed;

import android.content.Context;

/**
 * Thin static front to OaidManager; each call obtains the manager through getInstance with the
 * given context.
 */
public class OaidHelper {


    /**
     * 是否支持oaid
     *
     * @param context 上下文
     * @return true:支持,false:不支持
     */
    public static boolean isOaidSupported(Context context) {
        return OaidManager.getInstance(context).isSupported();
    }

    /**
     * 获取oaid
     *
     * @param context 上下文
     * @return oaid
     */
    public static String getOaid(Context context) {
        return OaidManager.getInstance(context).getOaid();
    }
}
