/*
 * Drives the red-envelope page end to end under Robolectric. The page is opened in
 * BaseReplaceFragmentActivity, its six envelope rows are tapped, and dialogs, toasts and row
 * states are checked after each step, with runUntil from AppTestSupport waiting for each
 * condition. The steps share one activity and one page and must run in order, because each
 * envelope taken stays disabled for the later steps.
 */
package com.brivalio.v.show.plays.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivalio.v.show.R;
import com.brivalio.v.show.plays.dialog.RedCouponResultDialog;
import com.brivalio.v.show.ui.dialog.MakePaymentDialog;
import com.garrilix.common.bean.redenvelope.GlobBean;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.splash.activity.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;
import unnamed.AddGoldCallback;
import unnamed.RedEnvelopeAwardPresenter;
import unnamed.ResponseCallback;
import unnamed.ResultCallback;

/** The red-envelope group: a coupon taken and doubled, a video award, a cash envelope withdrawn through the checks; no second take. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopesTest extends AppTestSupport {
    private ViewGroup content;

    /**
     * The last child of the content view is the newest view added on top, which is where the test
     * looks for dialogs.
     */
    private View top() {
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Rows sit two levels down: the page's first child holds a container whose children are the
     * envelope rows, indexed from 0.
     */
    private View envelope(ViewGroup page, int index) {
        return ((ViewGroup) ((ViewGroup) page.getChildAt(0)).getChildAt(0)).getChildAt(index);
    }

    /**
     * Waits for an alert to show and presses its positive button. It then resets the shadow, so
     * the next call waits for a new alert instead of finding this one.
     */
    private static void confirmAlert() {
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
    }

    @Test
    public void anEnvelopeIsTakenDoubledOnceAndACashEnvelopeIsWithdrawnThroughTheChecks() throws Exception {
        startServer(false);
        loadConfig();
        // The telephony line number and the READ_PHONE_NUMBERS permission are set before the page
        // starts, ready for the phone check the cash envelope goes through.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number("13800138000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        RedEnvelopesFragment page = RedEnvelopesFragment.newInstance(false);
        BaseReplaceFragmentActivity.start(page, RuntimeEnvironment.getApplication());
        // start only queues the activity's intent; launching the next started activity creates the
        // host.
        FragmentActivity host = AppTestSupport.<FragmentActivity>launch(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        content = host.findViewById(android.R.id.content);
        ViewGroup list = (ViewGroup) page.getView();
        // The six rows appear only after the envelope list has loaded.
        runUntil(() -> ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildCount() == 6);

        // A coupon: its video, then 100 gold; the video offered doubles it to 200.
        envelope(list, 0).performClick();
        runUntil(() -> top() instanceof RedCouponResultDialog);
        assertEquals("+100金币", ((TextView) top().findViewById(R.id.tvGold)).getText().toString());
        top().findViewById(R.id.tvDouble).performClick();
        // Waits for the same dialog type to show the doubled amount, 100 raised to 200.
        runUntil(() -> top() instanceof RedCouponResultDialog && "+200金币".equals(((TextView) top().findViewById(R.id.tvGold)).getText().toString()));
        assertEquals(View.GONE, top().findViewById(R.id.tvDouble).getVisibility());
        assertEquals("当前金币 300", ((TextView) top().findViewById(R.id.tvUserGold)).getText().toString());
        top().findViewById(R.id.tvClose).performClick();
        assertEquals(false, envelope(list, 0).isEnabled());

        // The same envelope a second time is refused.
        String[] first = new String[1];
        // The first envelope's id is read from a fresh list request and then claimed again
        // directly; the answer must be a failure with this message.
        new ResponseCallback().hongBaoList(new ResultCallback<>(envelopes -> {
            first[0] = envelopes.get(0).getHongbao_id();
            return Unit.INSTANCE;
        }, failure -> Unit.INSTANCE));
        runUntil(() -> first[0] != null);
        String[] refused = new String[1];
        new RedEnvelopeAwardPresenter(new AddGoldCallback<GlobBean>() {
            @Override
            public void onFailed(String errMsg, int code) {
                refused[0] = errMsg;
            }

            @Override
            public void onSuccess(GlobBean obj, int code) {
            }
        }).loadAward(first[0]);
        runUntil(() -> refused[0] != null);
        assertEquals("红包已领取", refused[0]);

        // The page's view made again (the fragment kept) still hears the video's end.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        ViewGroup again = (ViewGroup) page.getView();
        runUntil(() -> ((ViewGroup) ((ViewGroup) again.getChildAt(0)).getChildAt(0)).getChildCount() == 6);

        // A video award: gold after its video.
        envelope(again, 1).performClick();
        runUntil(() -> "+200金币".equals(ShadowToast.getTextOfLatestToast()));

        // Cash: WeChat is bound, the phone checked, the captcha passed, then it is paid.
        envelope(again, 2).performClick();
        // Two alerts are confirmed in turn before the payment dialog shows.
        confirmAlert();
        confirmAlert();
        runUntil(() -> top() instanceof MakePaymentDialog);
        assertEquals("¥0.30", ((TextView) top().findViewById(R.id.tvAmount)).getText().toString());
        // The cash row is disabled once it has been paid.
        assertEquals(false, envelope(again, 2).isEnabled());
    }
}
