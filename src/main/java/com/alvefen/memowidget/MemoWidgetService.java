/*
 * Supplies the factory that fills a memo widget's collection view, sized from the options the
 * system reports for that widget. A request without a usable widget id still gets a factory, with
 * a width and height of 0.
 */
package com.alvefen.memowidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViewsService;

import java.util.Objects;

import unnamed.AppLogger;
import unnamed.DebugLog;
import unnamed.MemoListRemoteViewsFactory;

public final class MemoWidgetService extends RemoteViewsService {
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("tag", "onBind::_");
        return super.onBind(intent);
    }

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        // 0 is both the default when the extra is missing and the invalid widget id, so both cases
        // take the fallback path.
        int intExtra = intent.getIntExtra("appWidgetId", 0);
        if (intExtra == 0) {
            DebugLog.log("MemoWidgetService-", "MemoWidgetService invalid appWidgetId, returning fallback factory");
            // The fallback still gets the application context and the intent, so the factory can
            // be built without any size information.
            return new MemoListRemoteViewsFactory(Objects.requireNonNull(getApplicationContext()), intent, 0, 0);
        }
        // Options are looked up per widget id from AppWidgetManager. The four size keys below are
        // its standard option names, read with getInt, which gives 0 for a missing key.
        BaseBundle appWidgetOptions = AppWidgetManager.getInstance(getBaseContext()).getAppWidgetOptions(intExtra);
        // Each dimension is averaged with integer division. For example, a minimum width of 110
        // and a maximum of 250 give 180, and a maximum of 251 also gives 180.
        int minHeight = appWidgetOptions.getInt("appWidgetMinHeight");
        int minWidth = appWidgetOptions.getInt("appWidgetMinWidth");
        int maxHeight = appWidgetOptions.getInt("appWidgetMaxHeight");
        int maxWidth = appWidgetOptions.getInt("appWidgetMaxWidth");
        // Only the maximum width and height are logged, not the averaged size that is passed to
        // the factory.
        AppLogger.log("::::::____width=" + maxWidth + "height=" + maxHeight);
        // The factory gets the average of the minimum and maximum widget size
        return new MemoListRemoteViewsFactory(Objects.requireNonNull(getApplicationContext()), intent, (minWidth + maxWidth) / 2, (minHeight + maxHeight) / 2);
    }
}
