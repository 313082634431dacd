package unnamed;

import android.content.Context;

/**
 * 屏幕工具
 */
public final class ScreenUtils {
    /**
     * 返回当前屏幕宽度
     *
     * @param context 上下文
     * @return 当前屏幕的全宽
     */
    public static int getScreenWidth(Context context) {
        // Returns pixels, not dp, as reported by the display metrics of the given context.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
