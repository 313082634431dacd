/*
 * Shows one web page inside a fragment, with the URL carried in its arguments. newInstance stores
 * the URL, initView sets the status bar and prepares the WebView with the JavaScript bridge and
 * loading listener, and initData loads the stored URL. Progress drives the progress bar, page
 * start and finish are only logged, and the WebView follows the fragment's pause, resume and
 * view-destroy callbacks.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.garrilix.common.databinding.ToolFragmentWebBinding
import com.garrilix.mvvm.base.BaseDbFragment

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.StatusBarHelper
import unnamed.WebLoadingListener

class WebFragment : BaseDbFragment<BaseViewModel, ToolFragmentWebBinding>() {

    companion object {
        private const val URL = "URL"

        /**
         * 实例化网页
         * @param url 网页链接
         */
        fun newInstance(url: String): WebFragment {
            val args = Bundle()
            val fragment = WebFragment()
            // Keeping the URL in the arguments bundle lets it come back when the system recreates
            // the fragment.
            args.putString(URL, url)
            fragment.arguments = args
            return fragment
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTranslucent(mActivity)
        StatusBarHelper.setDarkStatusIcons(mActivity)
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val jsInteraction = WebJsInteraction(mActivity)
        val webView = mDatabind.webView
        // Page scripts reach the WebJsInteraction methods through a global object named android.
        webView.addJavascriptInterface(jsInteraction, "android")
        webView.setWebLoadingListener(object : WebLoadingListener {
            override fun onPageFinished(view: WebView, url: String?) {
                //webView.title  可获取标题
                view.title?.let { Log.d("网页onPageFinished", it) }

            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar stays visible below 100 and is hidden at 100.
                mDatabind.progressBar.progress = newProgress
                mDatabind.progressBar.visibility =
                    if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onPageStarted(
                view: WebView,
                url: String?,
                favicon: Bitmap?
            ) {
                //页面开始访问
                view.url?.let { Log.d("网页onPageStarted", it) }
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                //http错误回调
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError?
            ) {
            }

        })
    }

    override fun initData() {
        // A missing argument falls back to an empty string instead of skipping the load.
        val url = arguments?.getString(URL) ?: ""
        mDatabind.webView.loadUrl(url)
    }

    override fun onPause() {
        super.onPause()
        mDatabind.webView.onPause()
    }

    override fun onDestroyView() {
        // The WebView is destroyed with the fragment's view, before super.onDestroyView, rather
        // than in onDestroy.
        mDatabind.webView.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        mDatabind.webView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
