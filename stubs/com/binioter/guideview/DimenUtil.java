// Stand-in for guideview (com.binioter.guideview), which the registry does not serve: only its
// dimension helper is called.
package com.binioter.guideview;

import android.content.Context;

public final class DimenUtil {
    private DimenUtil() {
    }

    /** dp to pixels on the context's screen, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
