/*
 * Centered popup that reports a drama unlock reward. It shows the unlocked count, gold, yb, an
 * HTML description and a start/end progress bar, all taken from a DramaRedBean. onCreateContent
 * binds the popup's inflated view, installs ResultClickHandler as the click handler, starts a
 * scale animation on the confirm button and fills in the content. Both buttons dismiss the popup
 * and then pass onResult false for cancel or true for confirm.
 */
package com.brivalio.v.show.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.garrilix.common.bean.drama.DramaRedBean;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.DialogUnlockSuccessBinding;

import kotlin.Unit;

import unnamed.Callback;

@SuppressLint("ViewConstructor")
public final class DramaUnlockSuccessDialog extends BaseCenterPopup {
    private Activity activity;
    private DialogUnlockSuccessBinding binding;
    private DramaRedBean rewardBean;
    private Callback<Boolean, Unit> onResult;

    public DramaUnlockSuccessDialog(Activity activity, DramaRedBean rewardBean, Callback<Boolean, Unit> onResult) {
        // No close callback is passed to the super constructor; onResult hears the buttons.
        super(activity, null);
        this.activity = activity;
        this.rewardBean = rewardBean;
        this.onResult = onResult;
    }

    @SuppressLint("SetTextI18n")
    private void updateContent() {
        // Runs only once the binding exists; before onCreateContent has stored it, this does
        // nothing.
        DialogUnlockSuccessBinding binding = this.binding;
        if (binding != null) {
            TextView textView = binding.titleTv;
            StringBuilder builder = new StringBuilder();
            builder.append("成功解锁").append(rewardBean != null ? rewardBean.getUnlockCount() : null).append("集剧情并获得");
            textView.setText(builder.toString());
            textView = binding.goldTv;
            builder = new StringBuilder();
            builder.append('+').append(rewardBean != null ? rewardBean.getGold() : null);
            textView.setText(builder.toString());
            textView = binding.ybTv;
            builder = new StringBuilder();
            builder.append('+').append(rewardBean != null ? rewardBean.getYb() : null);
            textView.setText(builder.toString());
            textView = binding.descTv;
            String desc = rewardBean != null ? rewardBean.getStr() : null;

            textView.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT));
            // The bar's max is end, or 0 when end is absent; the progress is start parsed as a
            // float and cut to an int, or 0 when start is absent.
            ProgressBar progressBar = binding.progressBar;
            Integer end = rewardBean != null ? rewardBean.getEnd() : null;
            progressBar.setMax(end != null ? end : 0);
            String start = rewardBean != null ? rewardBean.getStart() : null;
            // E.g. a start of "3.6" and an end of 10 give a bar at 3 of 10, while the label below
            // reads 3.6/10, because the label uses the raw start string.
            progressBar.setProgress((int) Float.parseFloat(start != null ? start : "0"));
            TextView progressTv = binding.progressTv;
            StringBuilder progressText = new StringBuilder();
            String startText = rewardBean != null ? rewardBean.getStart() : null;
            if (startText == null) {
                startText = "0";
            }
            Integer endValue = rewardBean != null ? rewardBean.getEnd() : null;

            progressText.append(startText).append('/').append(endValue != null ? endValue : 0);
            progressTv.setText(progressText.toString());
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_unlock_success;
    }


    @Override
    protected void onCreateContent() {
        super.onCreateContent();
        // The binding is stored before updateContent so that method can fill the views; if bind
        // gives null, the click handler and the animation are skipped.
        DialogUnlockSuccessBinding binding = DataBindingUtil.bind(this.getPopupImplView());
        this.binding = binding;
        if (binding != null) {
            binding.setClickHandler(new DramaUnlockSuccessDialog.ResultClickHandler());

            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim);
            binding.confirmBtn.setAnimation(animation);

        }

        updateContent();
    }



    /**
     * Set as the binding's click handler; cancel maps to false and confirm maps to true.
     */
    public final class ResultClickHandler {
        public final void onCancel() {

            // Dismisses before calling back.
            DramaUnlockSuccessDialog.this.dismiss();
            onResult.invoke(false);
        }

        public final void onConfirm() {

            DramaUnlockSuccessDialog.this.dismiss();
            onResult.invoke(true);
        }
    }
}
