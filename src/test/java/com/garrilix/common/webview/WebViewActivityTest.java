/*
 * Follows the second agreement link on the login screen to WebViewActivity and checks its Title
 * and Url extras. It then taps back and destroys the activity while a CloseListener is registered
 * on the default EventBus. The listener collects each WebViewCloseEvent target. The final equality
 * therefore also shows that exactly one close event is posted across the back tap and the destroy.
 */
package com.garrilix.common.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivalio.v.show.ui.activity.LoginActivity;
import com.garrilix.common.R;
import com.garrilix.common.event.WebViewCloseEvent;
import com.garrilix.splash.activity.AppTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The agreement links of login open the web page, whose closing is announced. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends AppTestSupport {

    /** Hears the close events. */
    public static class CloseListener {
        /**
         * Filled on the posting thread under EventBus's default thread mode, and read only after
         * the listener is unregistered.
         */
        final List<String> targets = new ArrayList<>();

        @Subscribe
        public void onClose(WebViewCloseEvent event) {
            targets.add(event.getTarget());
        }
    }

    @Test
    public void agreementLinkOpensThePageAndClosingIsAnnounced() throws Exception {
        startServer(false);
        loadConfig();
        LoginActivity login = AppTestSupport.<LoginActivity>launch(
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        Spanned agreement = (Spanned) login.mDatabind.tvAgreement.getText();
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        // Index 1 is the second clickable span in the agreement text; the expected title shows
        // which link that is.
        links[1].onClick(login.mDatabind.tvAgreement);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals("隐私政策", page.getStringExtra("Title"));

        // Built directly instead of through launch, so closeApp does not track it and the test
        // destroys it itself.
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        assertEquals("隐私政策", ((TextView) web.get().findViewById(R.id.tv_title)).getText().toString());
        WebView webView = web.get().findViewById(R.id.web_view);
        // The page must load exactly the URL that login passed in the Url extra.
        assertEquals(page.getStringExtra("Url"), shadowOf(webView).getLastLoadedUrl());

        CloseListener listener = new CloseListener();
        EventBus.getDefault().register(listener);
        web.get().findViewById(R.id.iv_back).performClick();
        web.pause().stop().destroy();
        // Unregistering before the assertion keeps this listener off the shared default bus in
        // later tests.
        EventBus.getDefault().unregister(listener);
        assertEquals(List.of("DT-WebViewActivity"), listener.targets);
    }
}
