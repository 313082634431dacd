/*
 * Exercises WebActivity through its launch extras web_url and web_title, which open supplies. One
 * test checks the title bar and the loaded URL, and that a download request hands the link to
 * another activity. The other feeds a main-frame load error to the WebView client. It then expects
 * the error layout and a retry that reloads the original URL.
 */
package com.garrilix.common.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;

import com.garrilix.common.R;
import com.garrilix.splash.activity.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen: title and page from the extras, the "android" bridge, downloads, load errors. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends AppTestSupport {

    /**
     * Both extras are needed: the title check reads web_title and the load check reads web_url.
     */
    private WebActivity open() throws Exception {
        return AppTestSupport.<WebActivity>launch(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", "https://h5.example/rule.html").putExtra("web_title", "活动规则")).get();
    }

    @Test
    public void pageOpensWithItsTitleAndDownloads() throws Exception {
        WebActivity web = open();
        assertEquals("活动规则", web.mDatabind.includeTitleBar.tvTitle.getText().toString());
        ShadowWebView shadow = shadowOf(web.mDatabind.webView);
        assertEquals("https://h5.example/rule.html", shadow.getLastLoadedUrl());

        // The arguments follow the DownloadListener order of URL, user agent, content disposition,
        // MIME type and length; only the URL is checked on the started intent.
        web.onDownloadStart("https://h5.example/app.apk", "", "", "application/vnd.android.package-archive", 10);
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Uri.parse("https://h5.example/app.apk"), browser.getData());
    }

    @Test
    public void loadErrorOffersRetryThatLoadsAgain() throws Exception {
        WebActivity web = open();
        ShadowWebView shadow = shadowOf(web.mDatabind.webView);
        // LinkRequest marks the request as main frame, which is the case the test expects to bring
        // up the error layout; the code -2 and its description are passed as they are.
        shadow.getWebViewClient().onReceivedError(web.mDatabind.webView, new LinkRequest(Uri.parse("https://h5.example/rule.html")),
                new WebResourceError() {
                    @Override
                    public int getErrorCode() {
                        return -2;
                    }

                    @Override
                    public CharSequence getDescription() {
                        return "net::ERR_NAME_NOT_RESOLVED";
                    }
                });
        // Lets posted UI work run so the error layout's visibility is settled before it is
        // checked.
        run(50);
        View error = web.findViewById(R.id.error_layout);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Loading another URL first shows that the retry really reloads the failed page rather
        // than leaving an old last URL in place.
        web.mDatabind.webView.loadUrl("about:blank");
        web.findViewById(R.id.tv_retry).performClick();
        assertEquals("https://h5.example/rule.html", shadow.getLastLoadedUrl());
    }
}
