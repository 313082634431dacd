// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build: it starts by reading its catalogue (catalogue.json beside it), answers drama
// requests from it and builds the news and drama widgets on it.
package com.bytedance.sdk.dp;

import android.content.Context;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DPSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static JsonObject catalogue;

    private DPSdk() {
    }

    /**
     * Reads the whole catalogue from the catalogue.json resource beside this class and reports the
     * outcome to the listener at once, on the calling thread, whereas the real SDK gets its
     * content from its servers.
     */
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
        return FACTORY;
    }

    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public IDPWidget createNews(DPWidgetNewsParams params) {
            return new NewsWidget(catalogue.getAsJsonArray("news"), params);
        }

        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new DrawWidget(catalogue.getAsJsonArray("news"), params);
        }

        @Override
        public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
            for (DPDrama drama : dramas()) {
                if (drama.id == params.id) {
                    drama.index = Math.max(1, Math.min(params.index, drama.total));
                    return new DramaWidget(drama, params);
                }
            }
            return null;
        }

        @Override
        public void requestAllDrama(int page, int count, boolean desc, DramaCallback callback) {
            List<DPDrama> all = dramas();
            if (desc) {
                all.sort((a, b) -> Long.compare(b.id, a.id));
            }
            int from = Math.max(0, (page - 1) * count);
            List<DPDrama> pageOf = from >= all.size() ? new ArrayList<>()
                    : new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
            Map<String, Object> extra = new HashMap<>();
            extra.put("has_more", from + count < all.size());
            main.post(() -> callback.onSuccess(pageOf, extra));
        }

        @Override
        public void requestDrama(List<Long> ids, DramaCallback callback) {
            List<DPDrama> found = new ArrayList<>();
            for (Long id : ids) {
                for (DPDrama drama : dramas()) {
                    if (id != null && drama.id == id) {
                        found.add(drama);
                    }
                }
            }
            main.post(() -> callback.onSuccess(found, new HashMap<>()));
        }
    };

    /** A fresh copy of the catalogue's dramas. */
    private static List<DPDrama> dramas() {
        JsonArray items = catalogue.getAsJsonArray("dramas");
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(items, DPDrama[].class)));
    }
}
