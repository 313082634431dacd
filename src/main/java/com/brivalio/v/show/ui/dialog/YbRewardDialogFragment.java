/*
 * Shows an ingot reward. showDialog stores the count and the countdown in fields before show, so
 * initView can write them into the layout. Both buttons go through onClick, which reports the
 * action and then closes.
 */
package com.brivalio.v.show.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brivalio.v.show.R;

import unnamed.DateUtils;

/**
 * The feed's ingot reward: how many ingots a video gives and the ingot countdown; watching the
 * video is action 1, closing action 3.
 */
public class YbRewardDialogFragment extends BaseAdDialogFragment implements View.OnClickListener {
    private int ybNum;
    private int countdown;

    public static YbRewardDialogFragment newInstance() {
        YbRewardDialogFragment fragment = new YbRewardDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dp_reward_layout;
    }

    /**
     * A countdown of zero or less leaves its line empty, and a positive one is formatted by
     * DateUtils.formatTime; the no-ad line is hidden in every case.
     */
    @Override
    protected void initView(View rootView) {
        ((TextView) rootView.findViewById(R.id.goldNumTv)).setText("+" + ybNum + "元宝");
        ((TextView) rootView.findViewById(R.id.ybNumTv)).setText(countdown > 0 ? "倒计时 " + DateUtils.formatTime(countdown) : "");
        ((TextView) rootView.findViewById(R.id.ybDesTv)).setText("看视频领元宝，元宝可提现");
        rootView.findViewById(R.id.noAdGoldTv).setVisibility(View.GONE);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this);
        rootView.findViewById(R.id.allTakeIv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The take button reports 1 and closes with closeDialog(false); the only other view wired
        // here, closeIv, reports 3 and closes with closeDialog(true).
        boolean take = v.getId() == R.id.allTakeIv;
        if (listener != null) {
            listener.onAction(take ? 1 : 3);
        }
        closeDialog(!take);
    }

    /** The count and countdown must be set before show(), because initView reads them. */
    public void showDialog(FragmentManager manager, String tag, int ybNum, int countdown) {
        this.ybNum = ybNum;
        this.countdown = countdown;
        super.show(manager, tag);
    }
}
