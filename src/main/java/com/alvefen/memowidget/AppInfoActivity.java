/*
 * Shows the app's version and a set of outbound links. Two buttons open store listings, and three
 * text items open email, a website and an Instagram page. onCreate sets up the toolbar with an up
 * button, makes this activity the click listener for all five views and fills the version label.
 * onClick logs each tap to ScreenTracker before opening the target through ExternalLinks. onStart
 * records the screen view and loads the ad layout unless the user is ad-free, and views are found
 * through a lazily built per-instance cache.
 */
package com.alvefen.memowidget;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.alvefen.memowidget.helper.ExternalLinks;
import com.alvefen.memowidget.helper.ScreenTracker;
import unnamed.AppPreferences;
import unnamed.ViewIds;

import java.util.HashMap;

public final class AppInfoActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Maps a view id to the View found for it; the map stays null until the first lookup creates it.
   */
  private HashMap _$_findViewCache;

  /**
   * Resolves each id with findViewById once and then serves it from the map. A null result is
   * stored too, so a later call finds null in the map and searches the layout again.
   */
  public View _$_findCachedViewById(int i) {
    if (_$_findViewCache == null) _$_findViewCache = new HashMap();
    View view = (View) _$_findViewCache.get(i);
    if (view == null) {
      view = findViewById(i);
      _$_findViewCache.put(i, view);
    }
    return view;
  }

  @Override
  public void onClick(View view) {
    String str;
    // Cases that open a URL set str and break to the shared openUrl call below. Email and
    // Instagram go through their own helpers and return, and an unknown id returns without logging
    // anything.
    switch (view.getId()) {
      case R.id.download_couple:
        ScreenTracker instance = ScreenTracker.getInstance(this);
        instance.logEvent("AppInfo", "click", "TheDayCouple");
        str = "market://details?id=com.melridex.thedaycouple";
        break;

      case R.id.download_dday:
        ScreenTracker instance2 = ScreenTracker.getInstance(this);
        instance2.logEvent("AppInfo", "click", "TheDayBefore");
        str = "market://details?id=com.alvefen.thedaybefore";
        break;

      case R.id.tv_email:
        ScreenTracker instance3 = ScreenTracker.getInstance(this);
        instance3.logEvent("AppInfo", "click", "email");
        ExternalLinks.openEmail(this);
        return;
      case R.id.tv_home:
        ScreenTracker instance4 = ScreenTracker.getInstance(this);
        instance4.logEvent("AppInfoActivity", "click", "home");
        str = "http://www.studio-home.example";
        break;

      case R.id.tv_insta:
        ScreenTracker instance5 = ScreenTracker.getInstance(this);
        instance5.logEvent("AppInfoActivity", "click", "instagram");
        ExternalLinks.openInstagram(this);
        return;
      default:
        return;
    }
    // Reached only from the three cases that break, so str has always been assigned here.
    ExternalLinks.openUrl(this, str);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_app_info);
    // The toolbar must become the support action bar first, or getSupportActionBar has nothing to
    // return for the up-button setup below.
    setSupportActionBar((Toolbar) _$_findCachedViewById(ViewIds.my_toolbar));
    ActionBar supportActionBar = getSupportActionBar();
    // Guarded because getSupportActionBar can return null.
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setHomeButtonEnabled(true);
    }
    ((Button) _$_findCachedViewById(ViewIds.download_dday)).setOnClickListener(this);
    ((Button) _$_findCachedViewById(ViewIds.download_couple)).setOnClickListener(this);
    ((TextView) _$_findCachedViewById(ViewIds.tv_insta)).setOnClickListener(this);
    ((TextView) _$_findCachedViewById(ViewIds.tv_email)).setOnClickListener(this);
    ((TextView) _$_findCachedViewById(ViewIds.tv_home)).setOnClickListener(this);
    // Starts empty, so a failed package lookup leaves the version label blank instead of stopping
    // onCreate.
    String str = "";
    try {
      str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    } catch (Exception e) {
    }
    TextView textView = (TextView) _$_findCachedViewById(ViewIds.app_version);
    textView.setText(str);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, so returning to this screen from another one logs the view again.
    ScreenTracker instance = ScreenTracker.getInstance(this);
    instance.logScreen("appInfo");
    // The ad-free check repeats on each start, so a preference change made elsewhere takes effect
    // when this screen comes back.
    if (!AppPreferences.isAdFree(this)) {
      loadAdLayout();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }
}
