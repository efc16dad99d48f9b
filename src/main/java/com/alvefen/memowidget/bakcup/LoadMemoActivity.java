/*
 * Lets the user pick one memo from a list and hands its fields back to the calling activity as the
 * result. When the "restore" extra is "y", the memos come from BackupManager.loadBackupMemos and
 * are converted through MemoList.toMemoItems. Otherwise they come from MemoList.getMemoList with
 * the application context. A tap packs the chosen MemoItem into the result Intent with RESULT_OK
 * and finishes. Any exception during setup finishes with RESULT_CANCELED instead.
 */
package com.alvefen.memowidget.bakcup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvefen.memowidget.MemoInfo;
import com.alvefen.memowidget.R;
import com.alvefen.memowidget.data.MemoItem;
import com.alvefen.memowidget.data.MemoList;
import com.alvefen.memowidget.common.AnalyticsTracker;

import java.util.ArrayList;

public class LoadMemoActivity extends Activity {
	private LayoutInflater inflater;
	private ListView listView;
	private MemoListAdapter adapter;
	private MemoList memoRepository;
	ArrayList<MemoItem> memos;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_load);
				
		try {
			inflater = LayoutInflater.from(this);
			listView = (ListView) findViewById(R.id.listItem);
			Bundle extra = getIntent().getExtras();
			// A missing extras bundle and a missing "restore" key both leave isRestore null, which
			// falls through to the normal memo list.
			String isRestore = extra != null ? extra.getString("restore") : null;
			
			memoRepository = new MemoList();
			// Only the exact string "y" selects the backup source; any other value, including "Y",
			// loads the current memos.
			if (isRestore != null && isRestore.equals("y")) {
				BackupManager manager = new BackupManager();
				ArrayList<MemoInfo> backupMemos = manager.loadBackupMemos(this);
				memos = memoRepository.toMemoItems(backupMemos);
			} else {
				memos = memoRepository.getMemoList(getApplicationContext());
			}
			
			adapter = new MemoListAdapter(this, R.layout.list_item, memos, null);
			listView.setAdapter(adapter);
			registerForContextMenu(listView);
			
			// 아이템이 클릭 되었을 때 처리
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView parent, View v, int position, long id) {
					// position is used as an index into memos, the same list handed to the adapter
					// above.
					int widgetId = memos.get(position).getWidgetId();
					Intent data = new Intent();
					data.putExtra("widgetId", widgetId);
					data.putExtra("_id", memos.get(position).getId());
					data.putExtra("contents", memos.get(position).getContents());
					data.putExtra("bgPreset", memos.get(position).getBgPreset());
					// From here on each value is turned into a String by appending "", so these
					// extras arrive as String extras and not as their original types.
					data.putExtra("textColor", memos.get(position).getTextColor() + "");
					data.putExtra("textSize", memos.get(position).getTextSize() + "");
					data.putExtra("align", memos.get(position).getAlign() + "");
					data.putExtra("textShadow", memos.get(position).getTextShadow() + "");
					data.putExtra("valign", memos.get(position).getValign() + "");
					data.putExtra("boldYN", memos.get(position).getBoldYN() + "");
					data.putExtra("italicYN", memos.get(position).getItalicYN() + "");
					data.putExtra("underlineYN", memos.get(position).getUnderlineYN() + "");
					data.putExtra("classicYN", memos.get(position).getClassicYN() + "");
					data.putExtra("bgCustomYN", memos.get(position).getBgCustomYN() + "");
					data.putExtra("borderYN", memos.get(position).getBorderYN() + "");
					data.putExtra("bgColor", memos.get(position).getBgColor() + "");
					data.putExtra("borderColor", memos.get(position).getBorderColor() + "");
					setResult(RESULT_OK, data);
					finish();
				}
			});
		} catch (Exception e) {
			Log.e("LoadMemoActivity", "Failed to load memos", e);
			// If loading or view setup throws, the caller receives RESULT_CANCELED with no data
			// Intent.
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * view가 사용자에게 노출될 때 호출
	 */
	@Override
	public void onStart() {
		super.onStart();

		// 분석을 위한 tracker
		AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
		tracker.trackScreen("loadMemo");
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
