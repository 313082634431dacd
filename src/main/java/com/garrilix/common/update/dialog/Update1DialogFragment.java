/*
 * Presents an app-update prompt as a DialogFragment and reports the user's choice to an
 * UpdateListener: the OK area calls onAgree and the close icon calls onDisagree. Clicks do not
 * reach handleClick directly; onClick builds an AspectJ join point and hands a ClickClosure to
 * AspectHelper's around advice. When the update info is missing or marks the update as forced, the
 * close icon is hidden, and outside touches, cancel and back all leave the dialog open. The show
 * overrides fall back to a state-loss-tolerant add when a normal show fails.
 */
package com.garrilix.common.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.common.R;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.UpdateInfoBean;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectHelper;
import unnamed.UpdateListener;

public class Update1DialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Built once in the static initializer and reused for every click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("Update1DialogFragment.java", Update1DialogFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrilix.common.update.dialog.Update1DialogFragment",
                        "android.view.View", "v", "", "void"), 151);
    }

    private Dialog dialog;
    private boolean dismissed;

    /**
     * Called from onCreateView each time the view is created, so the dismissed flag is reset then.
     */
    private void initViews(View view) {
        hideTitleDivider();
        dismissed = false;
        okBtnLayout = view.findViewById(R.id.ok_btn_layout);
        exitAppStr = view.findViewById(R.id.exit_app_str);
        exitAppStr2 = view.findViewById(R.id.exit_app_str2);
        okBtnLayout.setOnClickListener(this);
        closeIv = view.findViewById(R.id.closeIv);
        closeIv.setOnClickListener(this);
        // A null updateInfo is treated like a forced update, matching the cancel rules set in
        // onCreateView.
        if (updateInfo == null || updateInfo.getIs_force() == 1) {
            closeIv.setVisibility(View.GONE);
        } else {
            closeIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏标题栏的分割线
     */
    private void hideTitleDivider() {
        if (dialog == null) {
            return;
        }
        try {
            // When the platform has no such id, the lookup yields no view, and the resulting
            // exception is caught and printed.
            int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            divider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    TextView exitAppStr;
    TextView exitAppStr2;
    LinearLayout okBtnLayout;


    public static Update1DialogFragment newInstance() {
        Update1DialogFragment fragment = new Update1DialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private UpdateListener listener;
    private ImageView closeIv;
    private Activity activity;
    private UpdateInfoBean updateInfo;

    /**
     * The two checks are independent and each needs a listener; a click on any other view, or with
     * no listener set, does nothing.
     */
    static final void handleClick(Update1DialogFragment fragment, View v, JoinPoint joinPoint) {
        int vId = v.getId();
        if (vId == R.id.ok_btn_layout && fragment.listener != null) {
            fragment.listener.onAgree();
        }
        if (vId == R.id.closeIv && fragment.listener != null) {
            fragment.listener.onDisagree();
        }
    }

    // 点击经切面转发到 handleClick
    @Override
    public void onClick(View v) {
        // The join point records this fragment as both this and target, with the view as the
        // argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AspectHelper aspect = AspectHelper.aspectOf();
        Object[] args = {this, v, joinPoint};
        // handleClick runs only if the aspect proceeds through this closure.
        aspect.aroundClick(new ClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        activity = getActivity();
        // 点击外部时,是否取消: a forced update (no close button) is not
        boolean forced = updateInfo == null || updateInfo.getIs_force() == 1;
        if (dialog != null && activity != null) {
            dialog.setCanceledOnTouchOutside(!forced);
            dialog.setCancelable(!forced);

            // 设置背景为透明
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setDimAmount(0.4f);
            window.setAttributes(lp);
            // Color 0 is fully transparent, so only the inflated layout is visible, and the
            // content behind is dimmed to 0.4.
            window.setBackgroundDrawable(new ColorDrawable(0));

        }
        View view = inflater.inflate(R.layout.dialog_update_app, container, false);
        initViews(view);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is always consumed: a non-forced prompt closes through dismissDialog, while
                // a forced one stays open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!forced) dismissDialog();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also set by dismissDialog, which sets it before dismissing.
        dismissed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The texts are filled only when both the version name and the message are present. For
        // example, version name 2.1 gives the app name followed by 新版2.1.
        if (updateInfo != null && updateInfo.getVersionname() != null && updateInfo.getMessage() != null) {
            exitAppStr.setText(App.instance.getString(R.string.app_name) + "新版" + updateInfo.getVersionname());
            exitAppStr2.setText(updateInfo.getMessage() + "");
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // This removal is committed before show adds the fragment.
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            // If either commit throws, for example after the host's state has been saved, the
            // fragment is added through showAllowingStateLoss instead.
            showAllowingStateLoss(manager, tag);
        }
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // dismiss()
        try {
            // Sets the private DialogFragment flags that show() would set, because this path adds
            // the fragment directly; a missing field is printed and the add still happens.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // show()
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Commits even if the host's state is already saved, at the cost of losing this
        // transaction if that state is restored.
        ft.commitAllowingStateLoss();
    }


    /**
     * 底部下载按钮回调
     */
    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }


    /**
     * Marks the dialog as dismissed first, then dismisses without requiring that the state be
     * unsaved; any exception is printed.
     */
    public void dismissDialog() {
        dismissed = true;
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showWithInfo(FragmentManager manager, String tag, UpdateInfoBean updateInfo) {
        // updateInfo is assigned after show returns; the views read it only in onCreateView and
        // onResume, which run once the queued transaction executes.
        show(manager, tag);
        this.updateInfo = updateInfo;
    }


}
