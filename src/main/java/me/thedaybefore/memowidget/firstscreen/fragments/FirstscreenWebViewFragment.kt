/*
 * Shows a web page in a WebView under a toolbar. newInstance passes the URL and optional title as
 * fragment arguments. onBindLayout reads them, installs the toolbar as the action bar with an up
 * arrow that acts as back, configures the WebView and loads the URL. Links the page opens stay
 * inside the same WebView.
 */
package me.thedaybefore.memowidget.firstscreen.fragments

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import ui.AppIds
import ui.AppLayouts

import resources.AppDrawables

import utils.AppLog

class FirstscreenWebViewFragment :
    FirstscreenBaseFragment() {
    private lateinit var webView: WebView
    private var url: String = ""
    private var title: String = ""
    private lateinit var mToolbar: Toolbar



    override fun getLayoutResId() = AppLayouts.firstscreenWebView

    override fun onBindData() {
    }

    override fun onBindLayout(view: View?) {
        arguments?.let {
            // Missing keys leave empty strings rather than null.
            url = it.getString("URL").orEmpty()
            title = it.getString("TITLE").orEmpty()
        }
        mToolbar = view?.findViewById<View>(AppIds.toolbar) as Toolbar
        (activity as AppCompatActivity).setSupportActionBar(mToolbar)
        val ab = (activity as AppCompatActivity).supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeButtonEnabled(true)
            ab.setHomeAsUpIndicator(AppDrawables.homeAsUpIndicator)
            ab.setDisplayShowTitleEnabled(true)
            // The toolbar's up arrow and the home menu item in onOptionsItemSelected both trigger
            // the activity's back press.
            mToolbar.setNavigationOnClickListener { v: View? -> activity?.onBackPressed() }
            ab.title = title
        }
        

        webView = view!!.findViewById<View>(AppIds.webView) as WebView
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true        // 웹페이지 자바스클비트 허용 여부
        webSettings.domStorageEnabled = true        // html 중 Dom Storage 여부
        webSettings.pluginState = WebSettings.PluginState.ON
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.isScrollbarFadingEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = UrlWebViewClient()
        webView.loadUrl(url)    // 웹뷰에 표시할 웹사이트 주소 입력, 웹뷰 시작
    }

    /**
     * Returning true after loading the URL into the same view keeps every followed link inside
     * this WebView instead of handing it to a browser.
     */
    private inner class UrlWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            AppLog.debug("TAG", ":::shouldOverrideUrlLoading$url")
            view.loadUrl(url)
            return true
        }
    }


    companion object {
        fun newInstance(
            url: String,
            title: String?
        ): FirstscreenWebViewFragment {
            val fragment = FirstscreenWebViewFragment()
            val args = Bundle()
            args.putString("URL", url)
            // A null title is not stored, so onBindLayout falls back to an empty title.
            title?.let { args.putString("TITLE", it) }
            fragment.arguments = args
            return fragment
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // 뒤로가기 버튼이 눌렸을 경우
                activity?.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }


    }

    override fun onStart() {
        super.onStart()
    }
}
