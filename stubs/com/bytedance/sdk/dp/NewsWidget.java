// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build: a news feed of the catalogue's items for one channel, each with like and favourite.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NewsWidget implements IDPWidget {
    private final List<Item> items = new ArrayList<>();
    private final DPWidgetNewsParams params;
    private final NewsFragment fragment = new NewsFragment();

    /**
     * Items come from the bundled catalogue, picked by their channel field, whereas the real SDK
     * loads a channel's feed from its servers.
     */
    NewsWidget(JsonArray news, DPWidgetNewsParams params) {
        this.params = params;
        for (JsonElement element : news) {
            JsonObject item = element.getAsJsonObject();
            if ("__all__".equals(params.channelCategory)
                    || params.channelCategory.equals(item.get("channel").getAsString())) {
                items.add(new Item(item.get("id").getAsLong(), item.get("title").getAsString(),
                        item.get("source").getAsString()));
            }
        }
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

    static final class Item implements IDPNativeData {
        final long id;
        final String title;
        final String source;
        boolean like;
        boolean favor;

        Item(long id, String title, String source) {
            this.id = id;
            this.title = title;
            this.source = source;
        }

        @Override
        public long getGroupId() {
            return id;
        }

        @Override
        public boolean isLike() {
            return like;
        }

        @Override
        public boolean isFavor() {
            return favor;
        }

        Map<String, Object> map() {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", id);
            map.put("title", title);
            return map;
        }
    }

    /** The feed's page: one row per item, tapping 赞 or 收藏 toggles it. */
    public static class NewsFragment extends Fragment {
        NewsWidget widget;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            LinearLayout list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            ScrollView scroll = new ScrollView(inflater.getContext());
            scroll.addView(list);
            if (widget == null) {
                return scroll;
            }
            IDPNewsListener listener = widget.params.listener;
            listener.onDPRequestStart(null);
            List<Map<String, Object>> maps = new ArrayList<>();
            for (Item item : widget.items) {
                maps.add(item.map());
                list.addView(row(inflater, item, listener));
            }
            listener.onDPRequestSuccess(maps);
            listener.onDPRefreshFinish();
            return scroll;
        }

        private View row(LayoutInflater inflater, Item item, IDPNewsListener listener) {
            LinearLayout row = new LinearLayout(inflater.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(32, 24, 32, 24);
            TextView title = new TextView(inflater.getContext());
            title.setText(item.title);
            title.setTextSize(16);
            title.setTextColor(Color.BLACK);
            title.setOnClickListener(v -> listener.onDPNewsItemClick(item.map()));
            row.addView(title);
            LinearLayout actions = new LinearLayout(inflater.getContext());
            TextView source = new TextView(inflater.getContext());
            source.setText(item.source);
            source.setTextColor(Color.GRAY);
            actions.addView(source);
            TextView like = toggle(inflater, "赞");
            like.setOnClickListener(v -> {
                item.like = !item.like;
                like.setTextColor(item.like ? Color.parseColor("#E53935") : Color.GRAY);
                listener.onDPNewsLike(item.map(), item);
            });
            actions.addView(like);
            TextView favor = toggle(inflater, "收藏");
            favor.setOnClickListener(v -> {
                item.favor = !item.favor;
                favor.setTextColor(item.favor ? Color.parseColor("#E53935") : Color.GRAY);
                listener.onDPNewsFavor(item.map(), item);
            });
            actions.addView(favor);
            row.addView(actions);
            return row;
        }

        private TextView toggle(LayoutInflater inflater, String text) {
            TextView view = new TextView(inflater.getContext());
            view.setText(text);
            view.setPadding(48, 0, 0, 0);
            view.setTextColor(Color.GRAY);
            return view;
        }
    }
}
