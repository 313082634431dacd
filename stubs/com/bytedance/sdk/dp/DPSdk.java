// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build: it starts by reading its catalogue (catalogue.json beside it) and builds the widgets
// from it.
package com.bytedance.sdk.dp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class DPSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static JsonObject catalogue;

    private DPSdk() {
    }

    public static void start(Context context, StartListener listener) {
        try (Reader reader = new InputStreamReader(
                DPSdk.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = new Gson().fromJson(reader, JsonObject.class);
            listener.onStartComplete(true, "started");
        } catch (Exception e) {
            listener.onStartComplete(false, String.valueOf(e.getMessage()));
        }
    }

    public static boolean isStartSuccess() {
        return catalogue != null;
    }

    public static IDPWidgetFactory factory() {
        return params -> new NewsWidget(catalogue.getAsJsonArray("news"), params);
    }
}
