/*
 * Reward dialog for a red-envelope result. showWithRedInfo stores the CaigeRedInfoBean, resumes
 * the shared TaskRunner and shows through the base class. The base view creation then calls
 * initView, which centers the window and fills in the gold and yb amounts. Button clicks report an
 * action code to the listener and close the dialog.
 */
package com.brivalio.v.show.ui.dialog;

import android.app.Dialog;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.bean.caige.CaigeRedInfoBean;
import com.brivalio.v.show.R;

import unnamed.TaskRunner;

public class CaigeRewardDialogFragment extends BaseAdDialogFragment implements View.OnClickListener {
    private ImageView closeView, allTakeView;
    private TextView ybDesView, goldNumView, ybNumView;
    CaigeRedInfoBean redInfo;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_caige_reward_layout;
    }

    @Override
    protected void initView(View rootView) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        if (window != null) {
            /*一些设置*/
            WindowManager.LayoutParams lp = window.getAttributes();
            // Overrides the top gravity the base class set earlier, since initView runs after the
            // base window setup.
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        closeView = (ImageView) rootView.findViewById(R.id.closeIv);
        allTakeView = (ImageView) rootView.findViewById(R.id.allTakeIv);

        ybDesView = (TextView) rootView.findViewById(R.id.ybDesTv);
        goldNumView = (TextView) rootView.findViewById(R.id.goldNumTv);
        ybNumView = (TextView) rootView.findViewById(R.id.ybNumTv);
        FrameLayout contentLayout = (FrameLayout) rootView.findViewById(R.id.contentLay);

        closeView.setOnClickListener(this);
        allTakeView.setOnClickListener(this);
        // Without redInfo the click listeners are still set, but the texts keep their layout
        // defaults, so redInfo has to be set before the view is created.
        if (redInfo == null)
            return;
        goldNumView.setText("+" + redInfo.getGold());
        ybNumView.setText("+" + redInfo.getYb());
        ybDesView.setText(Html.fromHtml(getString(R.string.home_dp_dialog_des), Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close sends action 3 and then, through closeDialog(true), action 0; the take-all button
        // sends only 1 and the noAdGoldTv branch only 2.
        if (id == R.id.closeIv) {
            if (listener != null) {
                listener.onAction(3);
            }
            closeDialog(true);
        } else if (id == R.id.allTakeIv) {
            if (listener != null) {
                listener.onAction(1);
            }
            closeDialog(false);
        } else if (id == R.id.noAdGoldTv) {
            if (listener != null) {
                listener.onAction(2);
            }
            closeDialog(false);
        }

    }

    public void showWithRedInfo(FragmentManager manager, String tag, CaigeRedInfoBean redInfo) {
        this.redInfo = redInfo;
        // The bean is stored before this call so initView can read it once the dialog builds its
        // view.
        TaskRunner.getInstance().resume();
        super.show(manager, tag);
    }
}
