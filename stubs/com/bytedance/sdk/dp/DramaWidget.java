// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build: a drama player. An episode "plays" for EPISODE_MILLIS (a placeholder screen with the
// title and episode), then the next one starts; the listener hears play, pause, page changes and
// completion, and decides which episodes are blocked until it unlocks them.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class DramaWidget implements IDPWidget {
    /**
     * Every episode here ends after this fixed minute of placeholder screen, whereas the real
     * player finishes an episode when its video ends.
     */
    static final long EPISODE_MILLIS = 60_000;

    private final DPDrama drama;
    private final IDPDramaListener listener;
    private final PlayerFragment fragment = new PlayerFragment();

    DramaWidget(DPDrama drama, DPWidgetDramaDetailParams params) {
        this.drama = drama;
        this.listener = params.config.listener != null ? params.config.listener : new IDPDramaListener() { };
        fragment.widget = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void destroy() {
        fragment.stop();
        fragment.widget = null;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        fragment.turnTo(index);
    }

    Map<String, Object> map() {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("title", drama.title);
        map.put("cover_image", drama.coverImage);
        map.put("status", drama.status);
        map.put("index", drama.index);
        map.put("total", drama.total);
        return map;
    }

    /** The player's page. */
    public static class PlayerFragment extends Fragment {
        DramaWidget widget;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable completion = this::complete;
        private TextView episode;
        private boolean playing;
        private boolean blocked;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            if (widget == null) {
                return root;
            }
            DPDrama drama = widget.drama;
            root.setBackgroundColor(Color.parseColor(drama.coverImage));
            root.setOnClickListener(v -> togglePause());
            TextView title = new TextView(inflater.getContext());
            title.setId(id("ttdp_drama_detail_title"));
            title.setText(drama.title);
            title.setTextColor(Color.WHITE);
            root.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            ImageView close = new ImageView(inflater.getContext());
            close.setId(id("ttdp_drama_detail_close"));
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setOnClickListener(v -> widget.listener.onDPClose());
            root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
            LinearLayout middle = new LinearLayout(inflater.getContext());
            middle.setGravity(Gravity.CENTER);
            TextView previous = button(inflater, "上一集", v -> turnTo(widget.drama.index - 1));
            episode = new TextView(inflater.getContext());
            episode.setTextColor(Color.WHITE);
            episode.setTextSize(20);
            TextView next = button(inflater, "下一集", v -> turnTo(widget.drama.index + 1));
            middle.addView(previous);
            middle.addView(episode);
            middle.addView(next);
            root.addView(middle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            widget.listener.onDPRequestStart(widget.map());
            widget.listener.onDPRequestSuccess(Collections.singletonList(widget.map()));
            return root;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null && !playing) {
                start();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (widget != null && playing) {
                playing = false;
                handler.removeCallbacks(completion);
                widget.listener.onDPVideoPause(widget.map());
            }
        }

        /** Plays the current episode, unless the listener blocks it until it is unlocked. */
        private void start() {
            episode.setText("第" + widget.drama.index + "集");
            blocked = widget.listener.isNeedBlock(widget.drama, widget.drama.index, widget.map());
            if (blocked) {
                widget.listener.showAdIfNeeded(widget.drama, () -> {
                    blocked = false;
                    if (isResumed()) {
                        play();
                    }
                }, widget.map());
            } else {
                play();
            }
        }

        private void play() {
            playing = true;
            widget.listener.onDPVideoPlay(widget.map());
            handler.postDelayed(completion, EPISODE_MILLIS);
        }

        private void togglePause() {
            if (blocked) {
                widget.listener.showAdIfNeeded(widget.drama, () -> {
                    blocked = false;
                    play();
                }, widget.map());
            } else if (playing) {
                playing = false;
                handler.removeCallbacks(completion);
                widget.listener.onDPVideoPause(widget.map());
            } else {
                playing = true;
                widget.listener.onDPVideoContinue(widget.map());
                handler.postDelayed(completion, EPISODE_MILLIS);
            }
        }

        private void complete() {
            playing = false;
            widget.listener.onDPVideoCompletion(widget.map());
            if (widget.drama.index < widget.drama.total) {
                turnTo(widget.drama.index + 1);
            } else {
                widget.listener.onDPVideoOver(widget.map());
            }
        }

        void turnTo(int index) {
            if (index < 1 || index > widget.drama.total) {
                return;
            }
            stop();
            widget.drama.index = index;
            widget.listener.onDPPageChange(index, widget.map());
            start();
        }

        void stop() {
            playing = false;
            handler.removeCallbacks(completion);
        }

        private int id(String name) {
            return getResources().getIdentifier(name, "id", requireContext().getPackageName());
        }

        private TextView button(LayoutInflater inflater, String text, View.OnClickListener click) {
            TextView view = new TextView(inflater.getContext());
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setPadding(40, 20, 40, 20);
            view.setOnClickListener(click);
            return view;
        }
    }
}
