/*
 * Reward dialog for a home circle red envelope with three choices: close, take all, or take only
 * the small amount. showWithRedBean stores the bean and the tag, and the tag also selects the
 * background. The base class then builds the view and calls initView, which fills in the amounts.
 * Each click reports an action code to the listener, logs an analytics event and closes the
 * dialog.
 */
package com.brivalio.v.show.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.brivalio.v.show.R;

import unnamed.Analytics;

public class DpRewardDialogFragment extends BaseAdDialogFragment implements View.OnClickListener {

    private TextView ybDesView, goldNumView, ybNumView, noAdGoldView;
    private FrameLayout contentLayout;
    HomeCircleRedBean redBean;
    private ImageView closeView, allTakeView;
    /**
     * Copy of the show tag, used only to pick the background.
     */
    private String sourceTag;

    /**
     * The arguments are an empty Bundle; the bean is supplied later through showWithRedBean.
     */
    public static DpRewardDialogFragment newInstance() {
        DpRewardDialogFragment fragment = new DpRewardDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dp_reward_layout;
    }

    @Override
    protected void initView(View rootView) {
        closeView = (ImageView) rootView.findViewById(R.id.closeIv);
        allTakeView = (ImageView) rootView.findViewById(R.id.allTakeIv);

        ybDesView = (TextView) rootView.findViewById(R.id.ybDesTv);
        goldNumView = (TextView) rootView.findViewById(R.id.goldNumTv);
        ybNumView = (TextView) rootView.findViewById(R.id.ybNumTv);
        noAdGoldView = (TextView) rootView.findViewById(R.id.noAdGoldTv);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.contentLay);

        closeView.setOnClickListener(this);
        allTakeView.setOnClickListener(this);
        noAdGoldView.setOnClickListener(this);

        if (redBean == null)
            return;
        // Only the exact tag literal below gets the task background; any other tag, including
        // null, gets the default one.
        if ("每日任务红包任务界面".equals(sourceTag)) {
            contentLayout.setBackgroundResource(R.mipmap.vs_pic_task_dialog_bg);
        } else {
            contentLayout.setBackgroundResource(R.mipmap.vs_pic_dialog_bg);
        }

        goldNumView.setText("+" + redBean.getGold());
        ybNumView.setText("+" + redBean.getYb());
        // The label wraps xiao_gold in fixed text, e.g. a xiao_gold of 200 gives 只领200红包.
        noAdGoldView.setText("只领" + redBean.getXiao_gold() + "红包");
        ybDesView.setText(Html.fromHtml(getString(R.string.home_dp_dialog_des), Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close sends action 3 and then 0 via closeDialog(true); take-all sends 1 and the
        // small-amount text sends 2, and each of these closes without the extra 0.
        if (id == R.id.closeIv) {
            if (listener != null) {
                listener.onAction(3);
            }
            Analytics.getInstance().onEvent(App.instance, "close_click");
            closeDialog(true);
        } else if (id == R.id.allTakeIv) {
            if (listener != null) {
                listener.onAction(1);
            }
            Analytics.getInstance().onEvent(App.instance, "allreceive_click");
            closeDialog(false);
        } else if (id == R.id.noAdGoldTv) {
            if (listener != null) {
                listener.onAction(2);
            }
            Analytics.getInstance().onEvent(App.instance, "only200_click");
            closeDialog(false);
        }

    }

    public void showWithRedBean(FragmentManager manager, String tag, HomeCircleRedBean redBean) {
        this.redBean = redBean;
        // The tag both names the fragment in the manager and decides the background in initView.
        sourceTag = tag;
        super.show(manager, tag);
    }
}
