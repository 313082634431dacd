/*
 * Shows an update prompt as a plain dialog and, when the OK area is tapped, downloads the new APK
 * in the background through ApkDownloader. Two flags govern the forced case: the constructor's
 * forceUpdate decides whether the dialog is cancelable, while the update info's is_force decides
 * whether the close icon shows and whether the dialog closes once a download starts. dismissDialog
 * stops the animation and closes the dialog. The close icon, onStop, handler message 101, a
 * missing link and a started non-forced download all go through it.
 */
package com.garrilix.common.update.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.R;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.dialog.BaseDialog;

import unnamed.ApkDownloader;
import unnamed.WeakHandler;

/**
 * 更新弹窗
 */
public class UpdateDialog extends BaseDialog implements WeakHandler.MsgCallback {

    private UpdateInfoBean updateInfo = null;
    private boolean forceUpdate = false;
    Context context;

    public UpdateDialog(Context context, final UpdateInfoBean updateInfo, final boolean forceUpdate, boolean autoShow) {
        super(context, true);
        this.context = context;
        this.updateInfo = updateInfo;
        this.forceUpdate = forceUpdate;
        // With autoShow the dialog is shown from inside the constructor, so onCreate runs before
        // the caller gets the instance back.
        if (autoShow) {
            show();
        }
    }

    private void onDownloadClick(View v) {
        startDownload(updateInfo.getLink());
    }

    private void onCloseClick(View v) {
        dismissDialog();
    }

    private void startDownload(final String url) {
        if (this.context == null || updateInfo == null) {
            return;
        }
        // Downloader setup and start run on a new thread; the dialog does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                downloader = ApkDownloader.with(context);
                downloader.setFileName(App.instance.getString(R.string.app_name) + ".apk");
                downloader.setUrl(url);
                // A missing checksum is passed as an empty string rather than null.
                if (TextUtils.isEmpty(updateInfo.getApkMd5())) {
                    downloader.setMd5("");
                } else {
                    downloader.setMd5(updateInfo.getApkMd5());
                }
                downloader.setNotificationIcon(R.mipmap.ic_launcher);
                downloader.start();
            }
        }).start();
        // A forced update keeps the prompt open after the download begins; otherwise it closes
        // right away.
        if (updateInfo.getIs_force() != 1) {
            dismissDialog();
        }
    }

    private LottieAnimationView animationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no update info or no download link, the dialog closes before any content is set.
        if (updateInfo == null || TextUtils.isEmpty(updateInfo.getLink())) {
            dismissDialog();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches never cancel; otherwise cancelability follows forceUpdate.
        setCanceledOnTouchOutside(false);
        setCancelable(!forceUpdate);

        setContentView(R.layout.dialog_update_app);
        ImageView closeIv = findViewById(R.id.closeIv);
        TextView exitAppStr2 = findViewById(R.id.exit_app_str2);
        TextView exitAppStr = findViewById(R.id.exit_app_str);
        LinearLayout okBtnLayout = findViewById(R.id.ok_btn_layout);
        okBtnLayout.setOnClickListener(v -> onDownloadClick(v));

        animationView = findViewById(R.id.animation);
        // Without a context the download button stays wired, but the close icon and the texts are
        // left unset.
        if (context == null) {
            return;
        }
        if (updateInfo.getIs_force() != 1) {
            closeIv.setVisibility(View.VISIBLE);
        } else {
            closeIv.setVisibility(View.GONE);
        }
        closeIv.setOnClickListener(v -> onCloseClick(v));
        exitAppStr.setText(context.getResources().getString(R.string.app_name) + "最新版本" + updateInfo.getVersionname());
        exitAppStr2.setText(updateInfo.getMessage() + "");
    }

    private ApkDownloader downloader;

    @Override
    protected void onStop() {
        super.onStop();
        dismissDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports every key press as unhandled by this dialog.
        return false;
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            // Only message code 101 acts, closing the dialog; other codes are ignored.
            case 101:
                dismissDialog();
                break;
        }
    }


    public void dismissDialog() {
        try {
            if (animationView != null) {
                animationView.cancelAnimation();
                // Cleared so that repeated calls skip the cancel; dismiss still runs every time
                // inside the try.
                animationView = null;
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
