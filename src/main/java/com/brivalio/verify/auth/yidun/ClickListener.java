package com.brivalio.verify.auth.yidun;

import android.content.Context;
import android.view.View;

/**
 * Click handler that also receives the Context along with the clicked View.
 */
public interface ClickListener {
    /**
     * @param context 上下文
     * @param view    点击的View
     */
    void onClick(Context context, View view);
}
