/*
 * Same three-choice reward dialog as DpRewardDialogFragment, but with its own layout and a single
 * background. initView fills in the gold, yb and small-amount label from redBean. Each click
 * reports an action code, logs an analytics event and closes the dialog. It is shown through the
 * inherited show.
 */
package com.brivalio.v.show.ui.dialog;

import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.brivalio.v.show.R;

import unnamed.Analytics;

public class DpRewardDialogFragment2 extends BaseAdDialogFragment implements View.OnClickListener {

    private TextView ybDesView, goldNumView, ybNumView, noAdGoldView;
    /**
     * Package-visible with no setter here; it must be assigned before the view is created, or the
     * texts keep their layout defaults.
     */
    HomeCircleRedBean redBean;
    private ImageView closeView, allTakeView;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dp_reward_layout2;
    }

    @Override
    protected void initView(View rootView) {
        closeView = (ImageView) rootView.findViewById(R.id.closeIv);
        allTakeView = (ImageView) rootView.findViewById(R.id.allTakeIv);

        ybDesView = (TextView) rootView.findViewById(R.id.ybDesTv);
        goldNumView = (TextView) rootView.findViewById(R.id.goldNumTv);
        ybNumView = (TextView) rootView.findViewById(R.id.ybNumTv);
        noAdGoldView = (TextView) rootView.findViewById(R.id.noAdGoldTv);
        FrameLayout contentLayout = (FrameLayout) rootView.findViewById(R.id.contentLay);

        closeView.setOnClickListener(this);
        allTakeView.setOnClickListener(this);
        noAdGoldView.setOnClickListener(this);

        if (redBean == null)
            return;
        goldNumView.setText("+" + redBean.getGold());
        ybNumView.setText("+" + redBean.getYb());
        // The label wraps xiao_gold in fixed text, e.g. 50 gives 只领50红包.
        noAdGoldView.setText("只领" + redBean.getXiao_gold() + "红包");
        ybDesView.setText(Html.fromHtml(getString(R.string.home_dp_dialog_des), Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close sends action 3 and then 0 through closeDialog(true); take-all sends 1 and
        // noAdGoldTv sends 2, and both close without the extra 0.
        if (id == R.id.closeIv) {
            if (listener != null) {
                listener.onAction(3);
            }
            // Analytics events are logged against the application instance, after the listener
            // call.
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
}
