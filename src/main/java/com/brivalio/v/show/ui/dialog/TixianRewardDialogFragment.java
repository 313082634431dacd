/*
 * Shows a reward: the bean passed to showWithRedBean fills the "+N元宝" line in initView, and OK
 * reports action 1 to the listener, if one is set, and then closes with closeDialog(false).
 */
package com.brivalio.v.show.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.bean.HomeCircleRedBean;
import com.brivalio.v.show.R;

/**
 * The ingots a withdrawal-page video paid: "OK" reports action 1 and closes.
 */
public class TixianRewardDialogFragment extends BaseAdDialogFragment {
    private HomeCircleRedBean redBean;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tixian_reward;
    }

    @Override
    protected void initView(View rootView) {
        // Without a bean the ingot line keeps the layout's own text.
        if (redBean != null) {
            ((TextView) rootView.findViewById(R.id.ybNumTv)).setText("+" + redBean.getYb() + "元宝");
        }
        rootView.findViewById(R.id.okTv).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAction(1);
            }
            // The dialog closes even when no listener is set.
            closeDialog(false);
        });
    }

    /** The bean is set before show(), because initView reads it. */
    public void showWithRedBean(FragmentManager manager, String tag, HomeCircleRedBean redBean) {
        this.redBean = redBean;
        super.show(manager, tag);
    }
}
