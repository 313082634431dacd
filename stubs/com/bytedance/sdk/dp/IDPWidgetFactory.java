// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {

    /** The answer to a drama request, on the main thread. */
    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DPDrama> dramas, Map<String, Object> extra);
    }

    IDPWidget createNews(DPWidgetNewsParams params);

    /** The short-video feed. */
    IDPWidget createDraw(DPWidgetDrawParams params);

    /** A player of one drama, from the episode and point the params give. */
    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    /** Page page (1 first) of count dramas of the catalogue, newest first when desc. */
    void requestAllDrama(int page, int count, boolean desc, DramaCallback callback);

    /** The catalogue's dramas with these ids, in the order asked. */
    void requestDrama(List<Long> ids, DramaCallback callback);
}
