/*
 * After normal widget handling, routes matching config intents to a handler built once and backed
 * by this object; config removal and bound changes do nothing unless overridden.
 */
package android.content.buzz;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;

public abstract class AbsBuzzConfigDataProvider extends AppWidgetProvider implements BuzzConfigHandler.BuzzConfigDataSource {
	private BuzzConfigHandler handler;
	
	@Override
	public void removeConfig(Context context, int appWidgetId) {
	}
	
	@Override
	public void changeSourceBounds(Context context, int appWidgetId, Rect sourceBounds) {
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		if (BuzzConfigHandler.isBuzzIntent(intent)) {
			// Built on the first matching broadcast and reused for later ones on this instance.
			if (handler == null) {
				handler = new BuzzConfigHandler();
				handler.setDataSource(this);
			}
			handler.dispatch(context, this, intent);
		}
	}
}
