/*
 * Hosts the main memo list screen. It loads memos into a RecyclerView, refreshes each memo's
 * home-screen widget, and sends edit, delete, share and add actions to configuration activities or
 * dialogs. A navigation drawer from DrawerMenuBuilder is filled in onCreate and rebuilt on every
 * onResume. In the ko_KR locale, with ads not removed, a back press runs an exit chain:
 * showExitStep walks the comma-separated order from AppPrefs, and each ad provider moves exitStep
 * on when it fails. The chain ends in a default exit dialog that can embed the AdMob view or a
 * banner fetched in onResume. Backup and restore use a static BackupManager and a prebuilt dialog
 * whose buttons report to onClick.
 */
package com.alvefen.memowidget;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.a.a_2;
import android.support.v7.a.b_2;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvefen.memowidget.bakcup.BackupManager;
import com.alvefen.memowidget.common.AnalyticsTracker;
import unnamed.DialogHelper;
import com.alvefen.memowidget.common.DisplayUtil;
import com.alvefen.memowidget.common.ExternalLinks;
import com.alvefen.memowidget.data.MemoDao;
import com.alvefen.memowidget.data.MemoItem;
import com.alvefen.memowidget.drawer.DrawerAdapter;
import com.alvefen.memowidget.drawer.DrawerItem;
import com.alvefen.memowidget.drawer.DrawerMenuBuilder;
import unnamed.AppPrefs;
import com.alvefen.memowidget.prefs.CacheCleaner;
import com.alvefen.memowidget.prefs.ExitAdLoader;
import com.alvefen.memowidget.purchase.FullScreenPopupActivity;
import com.b.a.e_2;
import com.fsn.cauly.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mNewsK.sdk.api.CapplicationAPI;
import com.mocoplex.adlib.AdlibManager;
import com.mocoplex.adlib.dlg.AdlibDialogAdListener;
import com.tnkfactory.ad.TnkAdListener;
import com.tnkfactory.ad.TnkSession;
import com.tnkfactory.ad.TnkStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as the click listener for the backup dialog buttons and the floating button. It also
 * implements MemoActionListener, whose edit, delete and share methods take a position in memos.
 */
public class MemoList extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MemoActionListener {

	int								selectedWidgetId	= 0;
	/**
	 * Loads the memo list. It is fully qualified because this activity has the same simple name,
	 * MemoList.
	 */
	private com.alvefen.memowidget.data.MemoList memoStore;
	/**
	 * Static, and replaced on every onCreate. The backup and restore handlers in onClick and
	 * showBackupDialog read it through the class name.
	 */
	public static BackupManager		backupManager		= null;
	private LayoutInflater			inflater;
	/**
	 * Built once in onCreate around backupView. onClick dismisses it before acting on either
	 * button.
	 */
	public static AlertDialog		backupDialog		= null;

	private View					backupView			= null;
	private Button					backupButton		= null;
	private Button					restoreButton		= null;
	/**
	 * Holds this, set in onCreate. It is used as the Context inside anonymous listeners and
	 * callbacks, where this would mean the listener.
	 */
	private MemoList				activity			= null;
	private AdView					adView				= null;

	private ArrayList<DrawerItem>	drawerItems;
	private ListView				drawerList;
	private b_2				drawerToggle;
	/**
	 * Makes sure adView is added to the exit panel only once, because a View that already has a
	 * parent cannot be added to another.
	 */
	boolean							exitPanelAdded		= false;
	/**
	 * Set by the AdMob listener in onCreate. On reuse, the default exit dialog sends the AdMob
	 * analytics event only when this is true.
	 */
	boolean							exitAdLoaded		= false;
	AlertDialog						exitDialog			= null;
	/**
	 * Filled on a background thread in onResume when the exit mode is exit. The banner branch of
	 * the default dialog reads its fileUrl and url entries.
	 */
	HashMap<String, String>			exitAdData			= null;
	/**
	 * Comma-separated provider names, read in onBackPressed, for example adlib,tnk,default.
	 */
	String							exitAdOrder			= "";
	/**
	 * Index into exitAdOrder of the provider being tried. Provider failure paths call
	 * showExitStep(exitStep + 1).
	 */
	int								exitStep			= 0;
	public DrawerLayout				drawerLayout;

	private DrawerAdapter			drawerAdapter;
	private FloatingActionButton	floatingButton;

	private RecyclerView			recyclerView;
	ArrayList<MemoItem>				memos;
	private MemoAdapter				memoAdapter;
	private Toolbar					toolbar;

	/**
	 * Set by the adlib Handler in onCreate: true on message 1, false on -1.
	 */
	private boolean adlibReady = false;

	/**
	 * Opens the memo editor when the launch intent carries a newMemo extra.
	 */
	private void handleNewMemoIntent() {
		Bundle extras = getIntent().getExtras();
		// With no extras, or an empty newMemo string, the list is left as it is. Otherwise the
		// editor receives the text and returns through onActivityResult with request code 0.
		if (extras != null) {
			String newMemo = extras.getString("newMemo");
			if (null != newMemo && !"".equals(newMemo)) {
				Intent intent = new Intent(activity, MemoConfigureApp.class);
				intent.putExtra("newMemo", newMemo);
				startActivityForResult(intent, 0);
			}

		}
	}

	/**
	 * Shows the tnk interstitial prepared in onCreate under the same exitad placement name. Only a
	 * failure moves the chain on; onLoad does nothing.
	 */
	private void showTnkExitAd() {
		Log.i("AdTag", "try tnk ");
		AnalyticsTracker.getInstance(activity).sendEvent("Exit", "tnk", "호출");
		TnkSession.showInterstitialAd(MemoList.this, "exitad", new TnkAdListener() {
			@Override
			public void onLoad() {
			}

			@Override
			public void onFailure(int errorCode) {
				// Loading failed, so the next provider in exitAdOrder is tried.
				showExitStep(activity.exitStep + 1);
			}

			@Override
			public void onShow() {
				AnalyticsTracker.getInstance(activity).sendEvent("Exit", "tnk", "노출");
			}

			@Override
			public void onClose(int clickCode) {
				// close code 2 quits the app
				if (clickCode == 2) {
					// If the application-level exit throws, finishing this activity is the
					// fallback.
					try {
						((MemoWidgetApplication) getApplication()).exitApp();
					} catch (Exception e) {
						finish();
					}
				}
			}
		});
	}

	/**
	 * Tries the adlib dialog ad. The manager must exist, the request made in onCreate must have
	 * reported success, and the library must still report a dialog as available.
	 */
	private void showAdlibExitAd() {
		Log.i("AdTag", "try adlib ");
		AnalyticsTracker.getInstance(activity).sendEvent("Exit", "adlib", "호출");

		if (adlibManager != null && adlibReady && adlibManager.isAvailableAdDialog()) {
			Log.i("AdTag", "try adlib  available ");
			AnalyticsTracker.getInstance(activity).sendEvent("Exit", "adlib", "노출");
			// left and right button labels, then the dialog message
			adlibManager.showAdDialog("취소", "확인", "메모위젯을 종료하시겠습니까?", null,
					new AdlibDialogAdListener() {
						@Override
						public void onLeftClicked() {
						}

						// Only the right button quits the app; the left button's handler does
						// nothing here.
						@Override
						public void onRightClicked() {
							((MemoWidgetApplication) getApplication()).exitApp();
						}
					});
		} else {
			Log.i("AdTag", "try adlib not available");

			// When any of those checks fails, the chain moves to the next step without showing
			// anything.
			showExitStep(activity.exitStep + 1);
		}

	}

	/**
	 * The summary combines the current memo count with what BackupManager reports about the
	 * existing backup.
	 */
	private void showBackupDialog() {
		String summary = getString(R.string.backup_backup_confirm, memos.size()) + "\n\n"
				+ MemoList.backupManager.getSummary();
		View view = getLayoutInflater().inflate(R.layout.dialog_dobackup, null);
		TextView tvSummary = (TextView) view.findViewById(R.id.tv_backup_msg);
		tvSummary.setText(summary);

		final CheckBox autoBackupBox = (CheckBox) view.findViewById(R.id.cb_auto_backup);
		// The checkbox starts checked only when the stored flag is exactly Y.
		if ("Y".equals(AppPrefs.getAutoBackup(activity)))
			autoBackupBox.setChecked(true);

		AlertDialog.Builder al = new AlertDialog.Builder(this);
		al.setView(view);
		al.setPositiveButton(activity.getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The auto-backup choice is saved before the backup runs, so it is stored even if
				// backup throws.
				String auto = "N";
				if (autoBackupBox.isChecked() == true)
					auto = "Y";
				AppPrefs.setAutoBackup(activity, auto);
				MemoList.backupManager.backup(activity);
				Toast.makeText(activity, getString(R.string.backup_backup_complete), Toast.LENGTH_SHORT).show();
			}
		});
		al.setNegativeButton(activity.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		al.show();
	}

	/**
	 * Last step of the exit chain. The dialog is built on the first call and cached in exitDialog.
	 * Later calls only log analytics and show it again, so the layout chosen below stays fixed
	 * even if exitAdData arrives or the exit mode changes afterwards.
	 */
	private void showDefaultExitDialog() {
		Log.i("AdTag", "try default");
		AnalyticsTracker.getInstance(activity).sendEvent("Exit", "스텝4_디폴트", "호출");
		// The stored exit mode is also the text shown in the dialog. An empty value, or exit with
		// no banner data loaded, selects the AdMob layout below.
		final String exitMessage = AppPrefs.getExitMode(activity);

		if (exitDialog != null) {
			// The same test as the first-build branch, used here only to choose which analytics
			// event to send.
			if (("".equals(exitMessage) || ("exit".equals(exitMessage) && exitAdData == null)) && exitAdLoaded) {
				AnalyticsTracker.getInstance(activity).sendEvent("Exit", "스텝4_디폴트", "애드몹호출");
			} else {
				if (exitAdData != null) {
					AnalyticsTracker.getInstance(activity).sendEvent("Exit", "스텝4_디폴트", "자체배너_호출");
				}
			}
			exitDialog.show();
		} else {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_exit, null);
			RelativeLayout panel = (RelativeLayout) layout.findViewById(R.id.panel);
			View blank = (View) layout.findViewById(R.id.blank);
			TextView exitMsgView = (TextView) layout.findViewById(R.id.exit_msg);
			final ImageView exitImage = (ImageView) layout.findViewById(R.id.imgExit);
			exitMsgView.setText(exitMessage);
			// The themed wrapper makes the dialog use the Holo light dialog style whatever the
			// activity theme is.
			AlertDialog.Builder exitDialogBuilder = new AlertDialog.Builder(
					new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog));

			exitDialogBuilder.setView(layout);
			exitDialogBuilder.setPositiveButton(activity.getString(R.string.exit_btn_exit),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							AnalyticsTracker.getInstance(activity).sendEvent("Exit", "스텝4_디폴트", "종료클릭");
							try {
								((MemoWidgetApplication) getApplication()).exitApp();
							} catch (Exception e) {
								finish();
							}
						}
					});

			exitDialogBuilder.setNegativeButton(activity.getString(R.string.exit_btx_cancle),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							AnalyticsTracker.getInstance(activity).sendEvent("Exit", "스텝4_디폴트", "취소클릭");
						}
					});
			// Created and shown before the layout is adjusted. The visibility changes below still
			// take effect because the views belong to the shown dialog.
			exitDialog = exitDialogBuilder.create();
			exitDialog.setTitle(activity.getString(R.string.exit_title));
			exitDialog.show();

			// Chooses one of three layouts: the AdMob panel, the banner image, or the default
			// message.
			if ("".equals(exitMessage) || ("exit".equals(exitMessage) && exitAdData == null)) {
				Log.v("Exit", "스텝4_디폴트애드몹호출");
				AnalyticsTracker.getInstance(activity).sendEvent("Exit", "스텝4_디폴트", "애드몹호출");
				exitMsgView.setVisibility(View.GONE);
				blank.setVisibility(View.GONE);
				exitImage.setVisibility(View.GONE);
				panel.setVisibility(View.VISIBLE);

				if (exitPanelAdded == false) {
					exitPanelAdded = true;
					// 250 dp matches the height of the MEDIUM_RECTANGLE size set on adView in
					// onCreate.
					int height = (int) DisplayUtil.dpToPx(250, activity);
					panel.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
				}

			} else if (exitAdData != null) {
				exitMsgView.setVisibility(View.GONE);
				blank.setVisibility(View.GONE);
				exitImage.setVisibility(View.VISIBLE);
				panel.setVisibility(View.GONE);
				AnalyticsTracker.getInstance(activity).sendEvent("Exit", "스텝4_디폴트", "자체배너_호출");
				try {
					// Loads the image at fileUrl into exitImage. If anything here throws, the
					// image gets no click handler and the error is only logged.
					e_2.a(this).a(exitAdData.get("fileUrl")).a(exitImage);
					exitImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ExternalLinks.open(activity, exitAdData.get("url"));
							AnalyticsTracker.getInstance(activity).sendEvent("Exit", "스텝4_디폴트", "자체배너_클릭");
						}
					});
				} catch (Exception e) {
					Log.e("exitApi", "error :" + e.getMessage());
					e.printStackTrace();
				}
			} else {
				// Reached when the mode is some other non-empty value and no banner data is
				// loaded. The stored text is replaced by the default message and the panel is made
				// visible.
				exitMsgView.setText(getString(R.string.exit_msg_default));
				panel.setVisibility(View.VISIBLE);
				exitImage.setVisibility(View.GONE);
				blank.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Returns the ad name at the given step of the comma-separated exit ad order.
	 */
	public String getExitAdName(int step) {
		// For example, with exitAdOrder adlib,tnk,default, step 1 gives tnk. A step past the last
		// entry throws ArrayIndexOutOfBoundsException. An empty order splits into one empty name
		// at step 0.
		String[] list = exitAdOrder.split(",");
		return list[step];
	}

	/**
	 * Runs the provider named at step. Unknown names, including the empty name from an empty
	 * order, fall back to the default dialog. Running past the end of the order throws inside
	 * getExitAdName, and the inner catch exits the app; for example, with adlib,tnk where both
	 * fail, step 2 exits. If the exit itself throws, the outer catch finishes the activity.
	 */
	public void showExitStep(int step) {
		try {

			try {
				exitStep = step;
				String adName = getExitAdName(step);
				Log.i("AdTag", "step[" + step + "] " + adName);
				if ("adlib".equals(adName)) {
					showAdlibExitAd();
				} else if ("tnk".equals(adName)) {
					showTnkExitAd();
				} else if ("default".equals(adName)) {
					showDefaultExitDialog();
				} else {
					showDefaultExitDialog();
				}

			} catch (Exception e) {
				((MemoWidgetApplication) getApplication()).exitApp();
			}
		} catch (Exception e) {
			finish();
		}
	}

	@Override
	public void editMemo(int position) {
		// A memo bound to a widget (id above 0) opens the configure activity that matches its size
		// string. A memo with no widget opens the in-app editor, keyed by its database id.
		int widgetId = memos.get(position).getWidgetId();
		String size = memos.get(position).getSize();
		Intent intent = null;
		if (widgetId > 0) {
			if (size.equals("1x1")) {
				intent = new Intent(getApplicationContext(), MemoConfigure.class);
			}
			if (size.equals("2x1")) {
				intent = new Intent(getApplicationContext(), MemoConfigure2x1.class);
			}
			if (size.equals("2x2")) {
				intent = new Intent(getApplicationContext(), MemoConfigure2x2.class);
			}
			if (size.equals("4x1")) {
				intent = new Intent(getApplicationContext(), MemoConfigure4x1.class);
			}
			if (size.equals("4x2")) {
				intent = new Intent(getApplicationContext(), MemoConfigure4x2.class);
			}
			if (size.equals("4x4")) {
				intent = new Intent(getApplicationContext(), MemoConfigure4x4.class);
			}
			if (size.equals("5x1")) {
				intent = new Intent(getApplicationContext(), MemoConfigure5x1.class);
			}
			if (size.equals("5x2")) {
				intent = new Intent(getApplicationContext(), MemoConfigure5x2.class);
			}
			if (size.equals("5x5")) {
				intent = new Intent(getApplicationContext(), MemoConfigure5x5.class);
			}
			if (size.equals("resize")) {
				intent = new Intent(getApplicationContext(), MemoConfigureResize.class);
			}
			intent.putExtra("widgetId", widgetId);
		} else {
			intent = new Intent(getApplicationContext(), MemoConfigureApp.class);
			intent.putExtra("_id", memos.get(position).getId());
		}
		// The position comes back through onActivityResult so only this row needs reloading.
		intent.putExtra("index", position);
		startActivityForResult(intent, 0);
	}

	@Override
	public void deleteMemo(final int index) {
		// Nothing is deleted until the user confirms. Then the row is deleted from the database by
		// id, the cache is cleared, and the item at the captured index is removed from memos
		// before the adapter refreshes.
		selectedWidgetId = memos.get(index).getWidgetId();
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.btn_delete))
				.setMessage(getResources().getString(R.string.delete_msg))
				.setPositiveButton(getResources().getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MemoDao.getInstance(getApplicationContext()).delete(memos.get(index).getId());
						CacheCleaner.clear();

						memos.remove(index);
						memoAdapter.refresh();
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.delete_complete),
								Toast.LENGTH_SHORT).show();
					}
				}).setNegativeButton(getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				}).show();
	}

	@Override
	public void shareMemo(final int index) {
		final String subject = getString(R.string.share_subject);
		// The text goes both in EXTRA_TEXT and in sms_body, the extra that messaging apps read for
		// the message body.
		String text = memos.get(index).getText();

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra("sms_body", text);
		startActivity(Intent.createChooser(intent, getString(R.string.share)));
	}

	@Override
	public void addMemo() {
		// Uses request code 0 like the other editors, so the result is handled in
		// onActivityResult.
		Intent intent = new Intent(activity, MemoConfigureApp.class);
		startActivityForResult(intent, 0);
	}

	@Override
	public void showRecommendation() {
		DialogHelper.getInstance().showRecommendation(activity);
	}

	@Override
	public void showRemoveAdsGuide() {
		Intent intent = new Intent(activity, FullScreenPopupActivity.class);
		intent.putExtra("FRAGMENT_TAG", "POPUP_REMOVE_ADS_GUIDE");
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			// A positive index refreshes only that row. The memo is re-read from MemoDao, and its
			// widget id and size are copied from the old item before it replaces that item. Index
			// 0, which getInt also returns when the extra is absent, reloads every memo and
			// attaches a new adapter. That is also how the list gets its first adapter when it
			// started empty.
			Bundle extra = intent.getExtras();
			int index = extra.getInt("index");

			if (index > 0) {
				MemoItem memoItem = memos.get(index);
				MemoItem item = MemoDao.getInstance(activity).getMemo(memoItem.getId());
				item.setWidgetId(memoItem.getWidgetId());
				item.setSize(memoItem.getSize());
				memos.set(index, item);
				memoAdapter.refresh();
			} else {
				memos = memoStore.loadMemos(activity);
				memoAdapter = new MemoAdapter(this, memos, activity);
				recyclerView.setAdapter(memoAdapter);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// When the left-gravity check on drawerLayout returns true, the back press ends there,
		// before any exit flow.
		if (drawerLayout.g(Gravity.LEFT)) {
			drawerLayout.f(Gravity.LEFT);
			return;
		}
		// Users with ads removed, and any locale other than exactly ko_KR, get the normal back
		// behaviour. Only the remaining case reloads exitAdOrder and starts the chain at step 0.
		if (AppPrefs.isAdRemoved(this)) {
			super.onBackPressed();
		} else {
			if (!Locale.getDefault().toString().equals("ko_KR")) {
				super.onBackPressed();
			} else {
				exitAdOrder = AppPrefs.getExitAdOrder(activity);
				Log.i("AdTag", "exitAdList : " + exitAdOrder);
				showExitStep(0);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBackup : {
				// The shared backup dialog is dismissed first. Backing up with no memos only shows
				// a message, and an existing backup needs an overwrite confirmation before
				// showBackupDialog runs.
				MemoList.backupDialog.dismiss();
				if (memos.size() == 0) {
					DialogHelper.getInstance().showMessage(getString(R.string.backup_nodday), activity);
				} else {
					if (MemoList.backupManager.hasBackup()) {
						new AlertDialog.Builder(activity).setMessage(
								getString(R.string.backup_exist_overwrite) + "\n\n" + MemoList.backupManager.getSummary())
								.setPositiveButton(activity.getString(R.string.alert_ok),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												showBackupDialog();
											}
										})
								.setNegativeButton(activity.getString(R.string.btn_cancel),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
											}
										})
								.show();
					} else {
						showBackupDialog();
					}
				}
				break;
			}

			case R.id.btnRestore : {
				MemoList.backupDialog.dismiss();
				// Restore only shows guidance: instructions when a backup exists, or the no-file
				// message plus the manager summary when none does.
				if (MemoList.backupManager.hasBackup()) {
					String msg = getString(R.string.backup_restore_howto);
					DialogHelper.getInstance().showMessage(msg, activity);
				} else {
					String msg = getString(R.string.backup_restore_nofile) + "\n\n"
							+ MemoList.backupManager.getSummary();
					DialogHelper.getInstance().showMessage(msg, activity);
				}
				break;
			}

			case R.id.fab : {
				addMemo();
				break;
			}
		}
	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				// The position indexes drawerItems, which onResume refills in place. Exceptions
				// from an action are swallowed, so a failing item does nothing.
				drawerItems.get(position).getAction().execute(activity);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.a(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registers with the application before super.onCreate; any failure, including a failed
		// cast, is only printed.
		try {
			((MemoWidgetApplication) getApplication()).registerActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCreate(savedInstanceState);
		Logger.setLogLevel(Logger.LogLevel.Verbose);
		activity = this;
		setContentView(R.layout.list);

		toolbar = (Toolbar) findViewById(R.id.my_toolbar);
		a(toolbar);
		a_2 actionBar = g();
		if (actionBar != null) {
			actionBar.a(true);
			actionBar.b(true);
		}

		DrawerMenuBuilder builder = new DrawerMenuBuilder();
		// The builder receives activity twice. The list it returns becomes drawerItems and is
		// handed to DrawerAdapter.
		this.drawerItems = builder.buildItems(activity, activity);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);

		drawerLayout.a(R.drawable.drawer_shadow, Gravity.START);
		drawerAdapter = new DrawerAdapter(this, R.layout.drawer_list_item, this.drawerItems);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(new DrawerItemClickListener());

		drawerToggle = new b_2(this, /* host Activity */
				drawerLayout, /* DrawerLayout object */
				toolbar, /* Toolbar */
				R.string.drawer_open, /* "open drawer" description */
				R.string.drawer_close /* "close drawer" description */
		) {
			@Override
			public void a(View view) {
				try {
					AnalyticsTracker.getInstance(activity).sendEvent("Main", "menu", "open");
				} catch (Exception e) {
				}
			}
		};

		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(drawerToggle);

		inflater = LayoutInflater.from(this);
		memoStore = new com.alvefen.memowidget.data.MemoList();
		// Memos are loaded once here. Later changes come through onActivityResult and deleteMemo.
		memos = memoStore.loadMemos(activity);

		recyclerView = (RecyclerView) findViewById(R.id.listItem);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

		// With no memos, no adapter is attached, and the list stays empty until onActivityResult
		// attaches one.
		if (memos.size() > 0) {
			memoAdapter = new MemoAdapter(this, memos, activity);
			recyclerView.setAdapter(memoAdapter);
			registerForContextMenu(recyclerView);
			// Update the widget of each memo.
			for (int i = 0; i < memos.size(); i++) {
				MemoItem memoItem = memos.get(i);
				int widgetId = memoItem.getWidgetId();
				String size = memoItem.getSize();
				// Memos without a size string are skipped. Each size string selects the matching
				// provider, and an exception is logged per memo so the loop carries on with the
				// next one.
				if (size != null) {
					try {
						AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
						if (size.equals("1x1")) {
							MemoWidgetProvider.updateWidget(this, appWidgetManager, widgetId);
						}
						if (size.equals("2x1")) {
							MemoWidgetProvider2x1.updateWidget(this, appWidgetManager, widgetId);
						}
						if (size.equals("2x2")) {
							MemoWidgetProvider2x2.updateWidget(this, appWidgetManager, widgetId);
						}
						if (size.equals("4x1")) {
							MemoWidgetProvider4x1.updateWidget(this, appWidgetManager, widgetId);
						}
						if (size.equals("4x2")) {
							MemoWidgetProvider4x2.updateWidget(this, appWidgetManager, widgetId);
						}
						if (size.equals("4x4")) {
							MemoWidgetProvider4x4.updateWidget(this, appWidgetManager, widgetId);
						}
						if (size.equals("5x1")) {
							MemoWidgetProvider5x1.updateWidget(this, appWidgetManager, widgetId);
						}
						if (size.equals("5x2")) {
							MemoWidgetProvider5x2.updateWidget(this, appWidgetManager, widgetId);
						}
						if (size.equals("5x5")) {
							MemoWidgetProvider5x5.updateWidget(this, appWidgetManager, widgetId);
						}
						if (size.equals("resize")) {
							MemoWidgetProviderResize.updateWidget(this, appWidgetManager, widgetId);
						}
					} catch (Exception e) {
						Log.e("LogTag", "Error! ");
					}
				}
			}
		} else {
			inflater = LayoutInflater.from(this);
		}

		// Backup Dialog
		backupManager = new BackupManager();
		backupView = LayoutInflater.from(this).inflate(R.layout.dialog_backup, null);
		backupButton = (Button) backupView.findViewById(R.id.btnBackup);
		restoreButton = (Button) backupView.findViewById(R.id.btnRestore);
		backupButton.setOnClickListener(this);
		restoreButton.setOnClickListener(this);
		// Wraps backupView, whose two buttons report to this activity's onClick.
		backupDialog = new AlertDialog.Builder(this).setView(backupView).create();
		backupDialog.setTitle(R.string.backup_backup);

		floatingButton = (FloatingActionButton) findViewById(R.id.fab);
		floatingButton.setOnClickListener(this);

		// ADSMOB
		if (adView == null) {
			adView = new AdView(activity);
			adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("YOUR_TEST_DEVICE_ID")
					.build();

			// The listener only records load success in exitAdLoaded, which showDefaultExitDialog
			// reads for analytics.
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					Log.i("AdTag", "애드몹 후면 fail ");
					exitAdLoaded = false;
					AnalyticsTracker.getInstance(activity).sendEvent("Exit", "스텝4_디폴트", "애드몹_load_fail");
				}

				@Override
				public void onAdLoaded() {
					Log.i("AdTag", "애드몹 후면 success ");
					exitAdLoaded = true;
				}
			});
			adView.loadAd(adRequest);
		}

		// TNK
		TnkSession.prepareInterstitialAd(activity, "exitad");

		// Static style fields, set before any tnk interstitial is shown.
		TnkStyle.AdInterstitial.closeButtonAlignRight = false;
		TnkStyle.AdInterstitial.leftButtonLabel = "닫기";
		TnkStyle.AdInterstitial.rightButtonLabel = "종료";

		adlibManager = new AdlibManager("YOUR_ADLIB_API_KEY");    //AdlibManager initialize.
		adlibManager.onCreate(activity);        //AdlibManager create.

		// The result of the dialog ad request arrives as a message. Message 1 sets adlibReady, -1
		// clears it, other codes change nothing, and exceptions are swallowed.
		adlibManager.requestAdDialog(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					switch (msg.what) {
						case 1: {
							Log.d("AdTag", "[exit Banner] onReceiveAd");
							adlibReady = true;
							break;
						}
						case -1: {
							Log.d("AdTag", "[exit Banner] onFailedToReceiveAd");
							adlibReady = false;
							break;
						}
					}
				} catch (Exception e) {}
			}
		});

		// Runs last, after the list, drawer, dialogs and ads are set up.
		handleNewMemoIntent();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.actionbar_menu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, final View view, int position, long arg3) {
		editMemo(position);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed because handleNewMemoIntent reads getIntent(). Without it, the
		// extras of the earlier intent would be read again.
		setIntent(intent);
		handleNewMemoIntent();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The result of the toggle call is ignored; every item is reported as handled.
		if (this.drawerToggle.a(item)) {
		}

		return true;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.a();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		this.drawerLayout.j(this.drawerList);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Exit banner data is fetched off the main thread. A failure is swallowed and leaves
		// exitAdData as it was.
		if ("exit".equals(AppPrefs.getExitMode(activity))) {
			AsyncTask.execute(new Runnable() {
				@Override
				public void run() {
					try {
						exitAdData = ExitAdLoader.load(activity);
					} catch (Exception e) {
					}
				}
			});
		}
		DrawerMenuBuilder drawerMenuBuilder = new DrawerMenuBuilder();
		// Refills the same list object given to DrawerAdapter in onCreate, instead of reassigning
		// the field, then notifies the adapter.
		this.drawerItems.clear();
		this.drawerItems.addAll(drawerMenuBuilder.buildItems(activity, activity));
		this.drawerAdapter.notifyDataSetChanged();

		try {
			// When ads are removed or the locale is not ko_KR, CAPP_STOP_FLAG is stored as false
			// before the check runs. All exceptions here are swallowed.
			if (AppPrefs.isAdRemoved(this) || !Locale.getDefault().toString().equals("ko_KR")) {
				AppPrefs.putCommonSpData(activity, "CAPP_STOP_FLAG", false);
			}
			CapplicationAPI.checkCleanAppInfo(this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsTracker.getInstance(this).sendScreen("list");
		// Posted with a 1 ms delay so showStartupPopup runs after onStart returns. Errors from it
		// are ignored.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					showStartupPopup();
				} catch (Exception e) {
				}
			}
		}, 1);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
