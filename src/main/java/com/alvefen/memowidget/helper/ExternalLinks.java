package com.alvefen.memowidget.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.StringRes;
import unnamed.SupportMailUtil;

/**
 * Links out of the older screens: web pages and store pages in the app that handles them, the
 * support mail and the studio's Instagram page.
 */
public final class ExternalLinks {
    private static final String INSTAGRAM_URL = "https://www.instagram.com/studio_home_example/";

    private ExternalLinks() {
    }

    public static void openUrl(Context context, String url) {
        SupportMailUtil.Companion.openUrlInBrowser(context, url);
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    /** A market: link, or the store's web page when no store app takes it. */
    public static void openMarketUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            SupportMailUtil.Companion.startActivitySafely(context, intent);
        } else {
            openUrl(context, url.replace("market://", "https://play.google.com/store/apps/"));
        }
    }

    public static void openEmail(Context context) {
        SupportMailUtil.Companion.getInstance().launchSupportEmail(context);
    }

    public static void openInstagram(Context context) {
        openUrl(context, INSTAGRAM_URL);
    }
}
