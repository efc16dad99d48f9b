/*
 * Answers four broadcast actions about a widget's config: a version query, exporting config to a
 * file path, importing it from a file path, and new source bounds. dispatch picks a handler by
 * action; each handler checks the intent, calls goAsync, does its work on a new thread through the
 * data source, then posts result extras with a version number and finishes the broadcast. Without
 * a data source only the version action gets a reply.
 */
package android.content.buzz;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.BroadcastReceiver.PendingResult;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BuzzConfigHandler {
	private BuzzConfigDataSource dataSource;
	
	/**
	 * Tallies every byte handed to either write overload, including bytes still held in the
	 * buffer.
	 */
	protected static class CountingOutputStream extends BufferedOutputStream {

		private int bytesWritten = 0;

		public CountingOutputStream(OutputStream out) {
			super(out);
		}

		public int getBytesWritten() {
			return bytesWritten;
		}

		@Override
		public synchronized void write(byte[] buffer, int offset, int length)
				throws IOException {
			super.write(buffer, offset, length);
			bytesWritten += length;
		}

		@Override
		public synchronized void write(int oneByte) throws IOException {
			super.write(oneByte);
			++bytesWritten;
		}

	}

	/**
	 * Needs a data source, a nonzero widget id and source bounds, or it returns before goAsync and
	 * sets no reply. Exceptions from the data source are swallowed, and the reply carries the id
	 * and version but no result code.
	 */
	private void handleSourceBounds(final Context context, final BroadcastReceiver receiver, final Intent intent) {
		if (dataSource == null)
			return;
		
		final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
		if (appWidgetId == 0)
			return;
		
		final Rect sourceBounds = intent.getSourceBounds();
		if (sourceBounds == null)
			return ;
		
		// goAsync must run on the onReceive thread; the pending result keeps the broadcast open
		// until finish is called from the worker thread.
		final PendingResult pendingResult = receiver.goAsync();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					dataSource.changeSourceBounds(context, appWidgetId, sourceBounds);
				} catch (Exception e) {
				}
				
				Bundle extras = new Bundle();
				extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
				finishWithVersion(pendingResult, extras);
			}
		}).start();
	}
	
	/**
	 * Writes the widget's config to the file at the intent's data path and reports a result code:
	 * 400 when nothing was written or writing failed, 500 at the size limit, 300 otherwise.
	 */
	private void handleGetConfigData(final Context context, final BroadcastReceiver receiver, final Intent intent) {
		if (dataSource == null)
			return;
		
		final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
		if (appWidgetId == 0)
			return;
		
		Uri uri = intent.getData();
		if (uri == null)
			return;
		
		final String path = uri.getPath();
		if (path == null || isInAppData(context, path))
			return;
		
		final PendingResult pendingResult = receiver.goAsync();
		new Thread(new Runnable() {
			@Override
			public void run() {
				int bytesCopied = 0;
				CountingOutputStream outputStream = null;
				
				try {
					FileOutputStream fileOutputStream = new FileOutputStream(path);
					outputStream = new CountingOutputStream(fileOutputStream);
					dataSource.getConfigData(context, appWidgetId, outputStream);
					// Read before close, so it counts bytes given to the stream, not bytes on
					// disk; if close fails while flushing them, the count is reset below.
					bytesCopied = outputStream.getBytesWritten();
				} catch (FileNotFoundException fileException) {
				} catch (RuntimeException runtimeException) {
					bytesCopied = 0;
				} finally {
					if (outputStream != null) {
						try {
							outputStream.close();
						} catch (IOException exception) {
							bytesCopied = 0;
						}
					}
				}
				
				Bundle extras = new Bundle();
				extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
				// An unopenable file, a runtime failure in the data source and a failed close all
				// leave zero here, so they share code 400 with an empty export.
				if (bytesCopied == 0) {
					pendingResult.setResultCode(400);
				} else {
					// config data of 5 MiB or more is rejected and the config removed
					if (bytesCopied >= 5242880) {
						try {
							dataSource.removeConfig(context, appWidgetId);
						} catch (RuntimeException exception) {
						}
						pendingResult.setResultCode(500);
					} else {
						pendingResult.setResultCode(300);
					}
				}
				
				finishWithVersion(pendingResult, extras);
			}
		}).start();
	}
	
	/**
	 * Needs no data source or widget id, and replies with the version only.
	 */
	private void handleGetVersion(final Context context, final BroadcastReceiver receiver, final Intent intent) {
		final PendingResult pendingResult = receiver.goAsync();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bundle extras = new Bundle();
				finishWithVersion(pendingResult, extras);
			}
		}).start();
	}
	
	/**
	 * Feeds the file at the intent's data path to the data source; code 100 when it reports
	 * success, and 200 when it reports failure or the file cannot be opened.
	 */
	private void handleSetConfigData(final Context context, final BroadcastReceiver receiver, final Intent intent) {
		if (dataSource == null)
			return;
		
		final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
		if (appWidgetId == 0)
			return;
		
		Uri uri = intent.getData();
		if (uri == null)
			return;
		
		final String path = uri.getPath();
		if (path == null)
			return;
		
		final PendingResult pendingResult = receiver.goAsync();
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean result = false;
				InputStream inputStream = null;
				
				try {
					inputStream = new BufferedInputStream(new FileInputStream(path));
					result = dataSource.setConfigData(context, appWidgetId, inputStream);
				} catch (FileNotFoundException exception) {
				} finally {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException exception) {
						}
					}
				}
				
				Bundle extras = new Bundle();
				extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
				if (result)
					pendingResult.setResultCode(100);
				else
					pendingResult.setResultCode(200);
				
				finishWithVersion(pendingResult, extras);
			}
		}).start();
	}
	
	// The launcher's file lies in shared storage: a path into this app's own data folder is refused.
	private static boolean isInAppData(Context context, String path) {
		try {
			String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
			return new File(path).getCanonicalPath().startsWith(dataDir + File.separator);
		} catch (IOException exception) {
			return true;
		}
	}
	
	/**
	 * Each handler's worker thread ends here: a null bundle is replaced, the version number is
	 * added, and finish releases the broadcast.
	 */
	private void finishWithVersion(PendingResult pendingResult, Bundle result) {
		if (result == null) {
			result = new Bundle();
		}
		result.putInt("EXTRA_VERSION", 4160);
		
		pendingResult.setResultExtras(result);
		pendingResult.finish();
	}
	
	/**
	 * isBuzzIntent accepts the same four action strings, so a new action must be added to both.
	 */
	public void dispatch(Context context, BroadcastReceiver receiver, Intent intent) {
		String action = intent.getAction();
		if (action == null)
			return ;
		
		if ("com.buzzpia.aqua.appwidget.GET_VERSION".equals(action)) {
			handleGetVersion(context, receiver, intent);
		} else if ("com.buzzpia.aqua.appwidget.GET_CONFIG_DATA".equals(action)) {
			handleGetConfigData(context, receiver, intent);
		} else if ("com.buzzpia.aqua.appwidget.SET_CONFIG_DATA".equals(action)) {
			handleSetConfigData(context, receiver, intent);
		} else if ("com.buzzpia.aqua.appwidget.CHANGE_SOURCE_BOUNDS".equals(action)) {
			handleSourceBounds(context, receiver, intent);
		}
	}
	
	public static boolean isBuzzIntent(Intent intent) {
		String action = intent.getAction();
		return action != null && ("com.buzzpia.aqua.appwidget.GET_VERSION".equals(action)
				|| "com.buzzpia.aqua.appwidget.GET_CONFIG_DATA".equals(action)
				|| "com.buzzpia.aqua.appwidget.SET_CONFIG_DATA".equals(action)
				|| "com.buzzpia.aqua.appwidget.CHANGE_SOURCE_BOUNDS".equals(action));
	}

	public void setDataSource(BuzzConfigDataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	/**
	 * Every callback runs on a handler's worker thread, not on the thread that called dispatch;
	 * the handler opens and closes the streams.
	 */
	public static interface BuzzConfigDataSource {
		public void changeSourceBounds(Context context, int appWidgetId, Rect sourceBounds);
		public void getConfigData(Context context, int appWidgetid, OutputStream outputStream);
		public boolean setConfigData(Context context, int appWidgetId, InputStream inputStream);
		public void removeConfig(Context context, int appWidgetId);
	}

}
