// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build: the short-video feed over the catalogue's news items, one "video" a page; 下一个
// turns the page, and the page plays while its fragment is resumed. It loads when first shown.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class DrawWidget implements IDPWidget {
    private final JsonArray videos;
    private final DPWidgetDrawParams params;
    private final DrawFragment fragment = new DrawFragment();

    DrawWidget(JsonArray videos, DPWidgetDrawParams params) {
        this.videos = videos;
        this.params = params;
        fragment.widget = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void destroy() {
        fragment.widget = null;
    }

    Map<String, Object> map(int position) {
        JsonObject video = videos.get(position % videos.size()).getAsJsonObject();
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", video.get("id").getAsLong());
        map.put("title", video.get("title").getAsString());
        return map;
    }

    /** The feed's page: the video's title, and 下一个 for the next one. */
    public static class DrawFragment extends Fragment {
        /**
         * The feed's first load here is a fixed three-second delay over the bundled catalogue
         * rather than a network request, as in the real SDK.
         */
        private static final long LOAD_MILLIS = 3000;
        DrawWidget widget;
        private int position = -1;
        private boolean loading;
        private TextView title;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            LinearLayout page = new LinearLayout(inflater.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(Color.BLACK);
            title = new TextView(inflater.getContext());
            title.setTextColor(Color.WHITE);
            title.setTextSize(18);
            page.addView(title);
            TextView next = new TextView(inflater.getContext());
            next.setText("下一个");
            next.setTextColor(Color.YELLOW);
            next.setPadding(0, 48, 0, 0);
            next.setOnClickListener(v -> turnTo(position + 1));
            page.addView(next);
            return page;
        }

        private void turnTo(int to) {
            if (widget == null) {
                return;
            }
            if (position >= 0 && to != position) {
                widget.params.listener.onDPVideoOver(widget.map(position));
            }
            position = to;
            title.setText(String.valueOf(widget.map(position).get("title")));
            widget.params.listener.onDPPageChange(position);
            widget.params.listener.onDPVideoPlay(widget.map(position));
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null && position >= 0) {
                widget.params.listener.onDPVideoContinue(widget.map(position));
            } else if (widget != null && !loading && title != null) {
                // The feed loads over the network once it is first shown: its first video plays then.
                loading = true;
                widget.params.listener.onDPRequestStart(null);
                title.postDelayed(() -> {
                    if (widget == null || getView() == null) return;
                    widget.params.listener.onDPRequestSuccess(java.util.Collections.singletonList(widget.map(0)));
                    turnTo(0);
                }, LOAD_MILLIS);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (widget != null && position >= 0) {
                widget.params.listener.onDPVideoPause(widget.map(position));
            }
        }
    }
}
