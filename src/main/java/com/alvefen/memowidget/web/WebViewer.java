/*
 * An in-app browser activity with home, back, forward and refresh controls. onCreate loads the
 * "URL" extra under the "title" extra, or the home URL when there are no extras, in a WebView with
 * JavaScript and DOM storage on. The WebViewClient shows a progress view while a page loads. On
 * finish it syncs cookies, clears history if a home reset is pending, and switches the back and
 * forward icons between active and dimmed. Market and intent URLs go to other apps. Back presses
 * first walk page history, then need a second press registered with BackPressAdManager to leave.
 */
package com.alvefen.memowidget.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvefen.memowidget.BaseActivity;
import com.alvefen.memowidget.R;
import com.alvefen.memowidget.common.AnalyticsTracker;
import com.alvefen.memowidget.helper.ExternalLinks;

import java.net.URISyntaxException;

public class WebViewer extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	Toolbar toolbar;
	private final String homeUrl = "http://m.homepackbuzz.com/";
	private View viewerControl, progressView;
	private ImageView homeButton, prevButton, nextButton, refreshButton;
	private Context context;
	private Activity activity;
	/**
	 * Set whenever the home page is loaded on purpose; the next onPageFinished clears history so
	 * back no longer reaches earlier pages, then resets the flag.
	 */
	private boolean clearHistoryPending = false;;
	private int requestCode = 1;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK result for request code 1 resets the viewer; it does the same as the
		// home button.
		if (requestCode == this.requestCode) {
			if (resultCode == RESULT_OK) {
				// Icons are dimmed at once because history is about to be cleared; onPageFinished
				// then sets them from the real history state.
				prevButton.setImageResource(R.drawable.pre_dim);
				nextButton.setImageResource(R.drawable.next_dim);
				webView.loadUrl(homeUrl);
				clearHistoryPending = true;
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			// At the root page the first press only shows a toast and registers itself with the
			// manager, which decides whether a later press counts as the second.
			if (BackPressAdManager.getInstance().isBackPressedOnce()) {
				super.onBackPressed();
			} else {
				Toast.makeText(WebViewer.this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT).show();
				BackPressAdManager.getInstance().registerBackPress();
			}
		}
	}

	public void onClick(View v) {
		// Clicks from views with any other id fall through the switch and are ignored.
		switch (v.getId()) {
		case R.id.btn_home:
			prevButton.setImageResource(R.drawable.pre_dim);
			nextButton.setImageResource(R.drawable.next_dim);
			webView.loadUrl(homeUrl);
			clearHistoryPending = true;
			break;
		case R.id.btn_prev:
			webView.goBack();
			break;
		case R.id.btn_next:
			webView.goForward();
			break;
		case R.id.btn_refresh:
			webView.reload();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewer);

		Bundle extras = getIntent().getExtras();
		String url = "";
		String title = "";
		if (extras != null) {
			url = extras.getString("URL");
			title = extras.getString("title");
		} else {
			// Without extras, both the URL and the toolbar title fall back to fixed values.
			url = homeUrl;
			title = "버즈런처테마";
		}

		toolbar = (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setTitle(title);
		}

		// The toolbar's up arrow closes the activity outright instead of stepping back through
		// page history.
		toolbar.setNavigationOnClickListener( new View.OnClickListener() {
 			@Override
 			public void onClick(View view) {
				WebViewer.this.finish();
			}
		});

		// context is the activity itself; the WebViewClient uses it to start market and intent
		// activities.
		context = WebViewer.this;
		activity = WebViewer.this;

		viewerControl = findViewById(R.id.viewerControl);
		homeButton = (ImageView)findViewById(R.id.btn_home);
		prevButton = (ImageView)findViewById(R.id.btn_prev);
		nextButton = (ImageView)findViewById(R.id.btn_next);
		refreshButton = (ImageView)findViewById(R.id.btn_refresh);

		homeButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);

		viewerControl.setVisibility(View.VISIBLE);

		webView = (WebView) findViewById(R.id.wvContent);
		progressView = (View) findViewById(R.id.vgProgress);
		// Kept hidden until onPageStarted shows it; onPageFinished hides it again.
		progressView.setVisibility(View.GONE);

		webView.setVerticalScrollbarOverlay(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);

		// TODO DEFAULT, ON, OFF
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(true);

		webView.setWebChromeClient(new WebChromeClient() {
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				CookieSyncManager.getInstance().sync();
				// Clearing waits until the home page has finished loading, so the older entries
				// dropped are those before it and the home page becomes the new root.
				if (clearHistoryPending) {
					webView.clearHistory();
					clearHistoryPending = false;
				}
				progressView.setVisibility(View.GONE);
				// Icons reflect the history after every finished page, including after a clear,
				// when both turn dimmed.
				if (webView.canGoBack()) {
					prevButton.setImageResource(R.drawable.btn_prev);
				} else {
					prevButton.setImageResource(R.drawable.pre_dim);
				}
				if (webView.canGoForward()) {
					nextButton.setImageResource(R.drawable.btn_next);
				} else {
					nextButton.setImageResource(R.drawable.next_dim);
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				progressView.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean isContinue = true;
				// Any URL starting with "market" is passed to ExternalLinks.openMarketUrl and is
				// not loaded in the WebView.
				if (url.startsWith("market")) {
					ExternalLinks.openMarketUrl(WebViewer.this.context, url);
				} else if (url.startsWith("intent") && "intent".equals(android.net.Uri.parse(url).getScheme())) {
					Intent intent = null;
					try {
						intent = Intent.parseUri(url, 0);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						if (Build.VERSION.SDK_INT >= 15) {
							intent.setSelector(null);
						}

						WebViewer.this.context.startActivity(intent);
					} catch (URISyntaxException e) {
					} catch (ActivityNotFoundException e) {
						// 앱이 설치되어 있지 않으면 마켓의 앱 상세 페이지를 연다
						if (null != intent && null != intent.getPackage()) {
							// When no activity handles the intent and it names a package, that
							// package's market details page is opened; with no package nothing
							// happens.
							WebViewer.this.context.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + intent.getPackage())));
						}

					}
				} else {
					isContinue = super.shouldOverrideUrlLoading(view, url);
				}

				// isContinue stays true for market and intent URLs, even when parsing or launching
				// fails, so the WebView never loads them itself; other URLs get the default
				// decision.
				return isContinue;
			}
		});
		webView.loadUrl(url);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Bundle extras = intent.getExtras();
		String url = "";
		if (extras != null) {
			// A reused activity loads the new URL in the same WebView; the toolbar title is not
			// updated and earlier history is kept.
			url = extras.getString("URL");
		} else {
			url = homeUrl;
		}
		webView.loadUrl(url);
	}

	/**
	 * view가 사용자에게 노출될 때 호출
	 */
	@Override
	public void onStart() {
		super.onStart();

		// 분석을 위한 tracker
		AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
		tracker.trackScreen("webview");

		// Paired with pauseAds in onStop, so ads are resumed each time the activity becomes
		// visible.
		resumeAds();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i("AdTag", "onStop - detail");
		pauseAds();
	}
}
