/*
 * Hosts a full-screen WebView page whose URL, title and title-bar style come from the launching
 * Intent. initView reads the extras, wires the loading listener and loads the URL. onCreate lets
 * the base class run first, then styles the status bar and, when the transparent flag is set, lays
 * the content under a see-through title bar. Loading events drive the progress bar and the bound
 * error text, retry reloads the same URL, downloads go to an external app, and chooser results
 * return through onActivityResult to the WebView.
 */
package com.garrilix.common.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout

import com.garrilix.common.R
import com.garrilix.common.databinding.ActivityWebBinding
import com.garrilix.common.helper.TitleBarHelper
import com.garrilix.common.network.RetryListener
import com.garrilix.mvvm.base.BaseDbActivity

import me.hgj.jetpackmvvm.ext.view.gone

import unnamed.DensityUtil
import unnamed.InsetsHelper
import unnamed.SpUtil
import unnamed.StatusBarHelper
import unnamed.WebLoadingListener
import unnamed.WindowStyler

/**
 * 名称：WebActivity
 * 描述：WebView容器类
 */
class WebActivity : BaseDbActivity<WebViewViewModel, ActivityWebBinding>(),
    RetryListener, DownloadListener{

    /**
     * Filled from the "web_url" extra in initView; null means reloadUrl and retry load nothing.
     */
    var url: String? = ""
    private var title : String? = ""
    /**
     * Set from "web_titlebar_bg_is_alpha" (default false) in initView and read in onCreate to
     * choose the see-through title bar layout.
     */
    var isTransparent = false




    /**
     * Hands the link to whatever app handles a browsable ACTION_VIEW, so the file is fetched
     * outside this WebView.
     */
    private fun downloadByBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    private fun initData() {
        mDatabind.proxy = this
    }



    private fun initWebView() {
        val webView = mDatabind.webView
        webView.mActivity = this
        //在浏览器中下载
        webView.setDownloadListener(this)
        // Progress is shown until it reaches 100: 40 keeps the bar visible at 40, while 100 hides
        // it.
        webView.setWebLoadingListener(object : WebLoadingListener {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                mDatabind.progressBar.progress = newProgress
                mDatabind.progressBar.visibility =
                    if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onPageStarted(
                view: WebView,
                url: String?,
                favicon: Bitmap?
            ) {
                //页面开始访问，清空错误信息
                mDatabind.setErrorText("")
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                //http错误回调
            }

            override fun onPageFinished(view: WebView, url: String?) {
                //页面访问结束
            }

            @RequiresApi(23)
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError?
            ) {
                //网页访问出错回调
                mDatabind.setErrorText(error?.description.toString())
            }

        })
    }

    private fun reloadUrl() {
        url?.let { mDatabind.webView.loadUrl(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.contentRoot.root.setBackgroundColor(Color.WHITE)
        val bar = mDatabind.includeTitleBar.tbTitleBar
        TitleBarHelper.setup(this, bar)
        // The three extras are read before initWebView and reloadUrl, so the first load already
        // uses the passed URL.
        intent?.apply {
            url = getStringExtra("web_url")
            title = getStringExtra("web_title")
            isTransparent =getBooleanExtra("web_titlebar_bg_is_alpha",false)
        }
        mDatabind.includeTitleBar.tvTitle.text = title

        initWebView()

        WindowStyler.applyWindowStyle(window)
        this.reloadUrl()
    }

    override fun layoutId(): Int = R.layout.activity_web

    override fun finish() {
        // Any finish() call steps back through the WebView history first; the activity closes only
        // when there is no page to go back to, so a page two links deep needs three calls.
        if (mDatabind.webView.canGoBack()) {
            mDatabind.webView.goBack()
        } else {
            super.finish()
        }
    }

    /**
     * 回传数据处理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only the single URI in the result's data string is passed on; a cancelled or empty
        // result sends null, and dataCallback is called in every case.
        val result = intent?.dataString
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK && result != null) {
            results = arrayOf(Uri.parse(result))
        }
        mDatabind.webView.dataCallback(results)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (supportActionBar?.isShowing == true) {
            supportActionBar?.hide()
        }

        StatusBarHelper.setTranslucent(this)
        InsetsHelper.applyTopInset(mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(this))
        // isTransparent is set from the Intent in initView, so this branch relies on that having
        // run within super.onCreate.
        mDatabind.isTransparent = isTransparent
        if (isTransparent) {
            StatusBarHelper.setDarkStatusIcons(this)
            mDatabind.flTranslucent.setBackgroundColor(Color.TRANSPARENT)
            mDatabind.includeTitleBar.tvTitle.gone()
            mDatabind.includeTitleBar.tbTitleBar.setBackgroundColor(Color.TRANSPARENT)
            // The stored int under "KEY_TO_MAIN_ACTIVITY", defaulting to 1, picks the icon: 1
            // gives ic_back_arrow, any other value icon_back_nav.
            mDatabind.includeTitleBar.tbTitleBar.setNavigationIcon(
                if (SpUtil.getInt(
                        "KEY_TO_MAIN_ACTIVITY",
                        1
                    ) == 1
                ) R.mipmap.ic_back_arrow else R.mipmap.icon_back_nav
            )

            var con = mDatabind.contentLayout.layoutParams as ConstraintLayout.LayoutParams
            // Pinning the content's top to the parent lets the page run up under the transparent
            // title bar instead of starting below it.
            con.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            mDatabind.contentLayout.layoutParams = con

            val params =  mDatabind.includeTitleBar.tbTitleBar.getLayoutParams()
            // In this mode the title bar also gets a fixed height of 37 dp.
            params.height = DensityUtil.dp(37)
            mDatabind.includeTitleBar.tbTitleBar.setLayoutParams(params)
        }

        initData()
    }


    override fun onDestroy() {
        val webView = mDatabind.webView
        // Child views are removed and the WebView destroyed before super.onDestroy runs.
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        // Null or empty URLs are ignored; for others the user agent, disposition, type and length
        // are not used.
        if (!TextUtils.isEmpty(url)) {
            downloadByBrowser(url!!)
        }
    }

    override fun onPause() {
        super.onPause()
        mDatabind.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDatabind.webView.onResume()
    }

    override fun retry() {
        // Loads the URL from the Intent again as the RetryListener action.
        reloadUrl()
    }



}
