// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createNews(DPWidgetNewsParams params);
}
