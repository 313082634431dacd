// Stand-in for NetEase one-tap phone login (com.netease.nis.quicklogin), a sign-in service that is
// not part of this build. The number comes from the device's line (TelephonyManager); without one,
// prefetching fails as on a phone without a SIM. One-pass shows the login dialog; its button hands
// the listener a token and an access code, which the server stand-in requires.
package com.netease.nis.quicklogin;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

public class QuickLogin {
    private static QuickLogin instance;
    private final Context context;
    private UnifyUiConfig uiConfig;
    private String number;
    private AlertDialog dialog;

    private QuickLogin(Context context) {
        this.context = context;
    }

    /**
     * businessId is ignored here, though NetEase's service requires it.
     */
    public static QuickLogin getInstance(Context context, String businessId) {
        if (instance == null || instance.context != context) {
            instance = new QuickLogin(context);
        }
        return instance;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        uiConfig = config;
    }

    @SuppressWarnings("MissingPermission")
    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String token = UUID.randomUUID().toString();
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            number = telephony.getLine1Number();
        } catch (SecurityException e) {
            number = null;
        }
        if (number == null || number.length() < 11) {
            listener.onGetMobileNumberError(token, "无法获取本机号码");
        } else {
            String tail = number.substring(number.length() - 11);
            listener.onGetMobileNumberSuccess(token, tail.substring(0, 3) + "****" + tail.substring(7));
        }
    }

    /** Shows the login dialog: its button hands over the token, its custom views go to their listeners. */
    public void onePass(QuickLoginTokenListener listener) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView masked = new TextView(context);
        masked.setText(number);
        root.addView(masked);
        for (int i = 0; i < uiConfig.customViews.size(); i++) {
            // Only TextViews work here; NetEase accepts any View.
            TextView view = (TextView) uiConfig.customViews.get(i);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            if (uiConfig.customListeners.get(i) != null) {
                int index = i;
                view.setOnClickListener(v -> uiConfig.customListeners.get(index).onClick(context, v));
            }
            root.addView(view);
        }
        String token = UUID.randomUUID().toString();
        // A dialog stands in for the carrier login page that NetEase's onePass opens.
        dialog = new AlertDialog.Builder(context).setTitle(uiConfig.title).setView(root)
                .setPositiveButton(uiConfig.loginText, (d, w) -> listener.onGetTokenSuccess(token, "ac-" + number))
                .setNegativeButton("取消", (d, w) -> listener.onCancelGetToken())
                .show();
    }

    public void quitActivity() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
