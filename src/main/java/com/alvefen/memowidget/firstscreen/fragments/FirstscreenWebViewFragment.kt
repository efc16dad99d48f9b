/*
 * Shows a web page in a WebView under a toolbar with an up arrow. newInstance stores the URL and
 * an optional title in the fragment arguments. onBindLayout reads them back, installs the toolbar
 * as the activity's action bar, configures the WebView and loads the page. Both the toolbar's
 * navigation click and the home menu item hand control to the activity's back handling. Links
 * clicked inside the page load in the same WebView.
 */
package com.alvefen.memowidget.firstscreen.fragments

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
import unnamed.DebugLog
import unnamed.DrawableRes
import unnamed.LayoutRes
import unnamed.ViewIds

class FirstscreenWebViewFragment : FirstscreenBaseFragment() {
  private lateinit var webView: WebView
  private var url = ""
  private var title = ""
  private lateinit var toolbar: Toolbar

  override fun getLayoutId() = LayoutRes.M

  companion object {
    /**
     * Creates the fragment for the given [url] and optional [title].
     *
     * @return Fragment
     */
    fun newInstance(url: String, title: String?): FirstscreenWebViewFragment {
      val f = FirstscreenWebViewFragment()
      val bundle = Bundle()
      // The keys "URL" and "TITLE" must match the ones read in onBindLayout.
      bundle.putString("URL", url)
      // A null title is left out of the bundle, so onBindLayout falls back to an empty title.
      if (title != null) {
        bundle.putString("TITLE", title)
      }
      f.arguments = bundle
      return f
    }

    /**
     * Does nothing once the fragment is detached, because activity is then null.
     */
    private fun goBack(
      fragment: FirstscreenWebViewFragment,
      view: View,
    ) {
      fragment.activity?.onBackPressed()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onBindLayout(view: View) {
    // Missing keys leave url and title as empty strings, so with no URL given, loadUrl receives
    // "".
    if (arguments != null) {
      url = arguments?.getString("URL") ?: ""
      title = arguments?.getString("TITLE") ?: ""
    }
    // The toolbar must be found before the action bar setup below. The casts require the host
    // activity to be an AppCompatActivity, or they throw ClassCastException.
    toolbar = view.findViewById(ViewIds.Y7)
    (activity as AppCompatActivity).setSupportActionBar(toolbar)
    (activity as AppCompatActivity).supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
      setHomeAsUpIndicator(DrawableRes.w)
      setDisplayShowTitleEnabled(true)
      toolbar.setNavigationOnClickListener { goBack(this@FirstscreenWebViewFragment, it) }

      // Runs after the arguments are read, so it shows the title that was passed in, or an empty
      // one.
      setTitle(this@FirstscreenWebViewFragment.title)
    }
    webView = view.findViewById(ViewIds.o8)
    with(webView) {
      with(settings) {
        javaScriptEnabled = true
        domStorageEnabled = true
        pluginState = WebSettings.PluginState.ON
      }
      setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
      isScrollbarFadingEnabled = true
      webChromeClient = WebChromeClient()
      // Both clients are set before loadUrl, so UrlWebViewClient handles navigation from the first
      // page on.
      webViewClient = UrlWebViewClient()
      loadUrl(url)
    }
  }

  /**
   * WebViewClient that loads every clicked link inside this WebView.
   */
  private inner class UrlWebViewClient : WebViewClient() {
    /**
     * Loads the URL itself and returns true, so navigation stays in this WebView and is not passed
     * to another app.
     */
    override fun shouldOverrideUrlLoading(
      view: WebView,
      url: String,
    ): Boolean {
      DebugLog.log("TAG", ":::shouldOverrideUrlLoading$url")
      view.loadUrl(url)
      return true
    }
  }

  override fun onStart() {
    super.onStart()
  }

  override fun onBindData() {
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean =
    when (item.itemId) {
      // The action bar's up arrow goes back the same way as the toolbar click.
      android.R.id.home -> {
        activity?.onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
}
