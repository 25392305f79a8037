/*
 * Runs the app's main screen, which scans several kinds of history, lists them as rows and clears
 * them. On create it wires the title bar controls, starts NotifyingService unless the saved
 * notification mode is -1, and starts the first scan. A scan fills the package-visible fields
 * (browser history, clipboard text, app cache sizes and three call lists), and buildCleanItems
 * turns them into the row maps that the list adapter shows. The dialogs and their listeners read
 * the same fields and call the clean methods back. Row check states and the notification mode are
 * kept in two shared preference files, so they last across scans and restarts.
 */
package cn.com.prinerex.supercleanhistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.ClipboardManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.prinerex.supercleanhistory.engine.CacheInfoProvider;
import cn.com.prinerex.supercleanhistory.model.CacheItem;
import cn.com.prinerex.supercleanhistory.util.StatusReporter;

import com.google.android.gms.ads.AdView;
import com.lishihenjispaigiwpq.xwd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Launcher screen: scans the history categories, lists them with their counts, and cleans them
 * from their dialogs or all checked ones at once.
 */
public class MainActivity extends Activity implements MenuItemClickListener {

	/**
	 * Notification settings in the order of the setting dialog's choices, as NotifyThresholdListener
	 * saves them.
	 */
	private static final List<Integer> NOTIFY_MODES = Arrays.asList(1, 5, 10, 20, 30, 40, 60, -1);
	/**
	 * Holds the row check states and the rating flag; the notification mode lives in a separate
	 * file.
	 */
	private static final String PREFS = "cleanSettings";

	/**
	 * Browser history entries from the latest scan, newest first; row 0's count and dialog 0's
	 * list come from it.
	 */
	ArrayList<HistoryItem> bookmarks = new ArrayList<HistoryItem>();
	/**
	 * Never null: an empty clipboard is stored as "", so row 1's count, its length, is then 0.
	 */
	String clipboardText = "";
	/** Total app cache in bytes. */
	long recordTotal;
	/**
	 * Cache entries from the latest scan; appCacheSizes holds their sizes at the same indexes.
	 */
	List<CacheItem> cacheInfoList = new ArrayList<CacheItem>();
	List<Long> appCacheSizes = new ArrayList<Long>();
	/**
	 * Each of the three call lists is replaced by a new list on every scan, so entries never pile
	 * up across scans.
	 */
	ArrayList<CallRecord> incomingCalls = new ArrayList<CallRecord>();
	ArrayList<CallRecord> outgoingCalls = new ArrayList<CallRecord>();
	ArrayList<CallRecord> missedCalls = new ArrayList<CallRecord>();
	/**
	 * Row maps for the adapter, with the keys itemTitle, itemIcon, itemCount (rows 0 to 5 only)
	 * and itemIsCheck.
	 */
	List<Map<String, Object>> cleanItems = new ArrayList<Map<String, Object>>();
	/** Default check state of the checkable rows 0 to 6. */
	final boolean[] defaultChecked = { true, true, true, true, true, true, true };

	ImageView titleIcon;
	TextView statusText;
	View loadingLayout;
	ListView cleanListView;
	View cleanItIcon;
	CheckBox selectAllCheck;
	CleanItemAdapter cleanAdapter;
	StatusReporter notifier = StatusReporter.getInstance();
	NotificationManager notificationManager;
	private final CacheInfoProvider cacheInfoProvider = new CacheInfoProvider();
	private PopMenu popMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		titleIcon = (ImageView) findViewById(R.id.iv_title_icon);
		statusText = (TextView) findViewById(R.id.tv_status);
		loadingLayout = findViewById(R.id.ll_loading);
		cleanListView = (ListView) findViewById(R.id.lv_clean_items);
		cleanItIcon = findViewById(R.id.btn_clean_it);
		selectAllCheck = (CheckBox) findViewById(R.id.cb_select_all);
		selectAllCheck.setOnCheckedChangeListener(new SelectAllCheckListener(this));
		findViewById(R.id.iv_refresh).setOnClickListener(new RefreshClickListener(this));
		popMenu = new PopMenu(this);
		popMenu.addTitles(getResources().getStringArray(R.array.menu_titles));
		popMenu.setListener(this);
		findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popMenu.showAt(view);
			}
		});
		((AdView) findViewById(R.id.ad_view)).setAdListener(new AdEventListener(this));

		// The mode defaults to 10 when nothing is saved, so a fresh install starts the service;
		// only -1 keeps it off.
		if (getNotifyMode() != -1) {
			startService(new Intent(this, NotifyingService.class));
		}
		// The first scan runs as soon as the views exist; the loading layout stays visible until
		// the scan hides it.
		refreshCleanList(false);
	}

	/**
	 * Reads the browser history into bookmarks and the clipboard into clipboardText.
	 */
	static void prepareCleanItems(MainActivity activity, Context context) {
		// The list is filled locally and assigned in one step, so the field only ever holds a
		// finished list.
		ArrayList<HistoryItem> history = new ArrayList<HistoryItem>();
		// The selection bookmark = 0 leaves saved bookmarks out and keeps only visited pages,
		// sorted newest first.
		Cursor cursor = context.getContentResolver().query(Browser.BOOKMARKS_URI,
				new String[] { "title", "url" }, "bookmark = ?", new String[] { "0" }, "date DESC");
		// A null cursor, for example when no provider answers, leaves the history empty instead of
		// failing.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				history.add(new HistoryItem(cursor.getString(0), cursor.getString(1)));
			}
			cursor.close();
		}
		activity.bookmarks = history;
		// Stored as a String so that row 1 and dialog 1 can use its length and text directly.
		CharSequence text = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText();
		activity.clipboardText = text == null ? "" : text.toString();
	}

	void fillCacheSizes() {
		// The scan result is copied into a new list, so later changes to the provider's own list
		// do not reach cacheInfoList.
		List<CacheItem> items = new ArrayList<CacheItem>(cacheInfoProvider.scanCache(this));
		List<Long> sizes = new ArrayList<Long>();
		long total = 0L;
		for (CacheItem item : items) {
			sizes.add(item.getSize());
			// Example: two apps with caches of 1024 and 2048 bytes give recordTotal 3072, which
			// row 2 shows through Formatter.formatFileSize.
			total += item.getSize();
		}
		cacheInfoList = items;
		appCacheSizes = sizes;
		recordTotal = total;
	}

	void loadCallLogs() {
		incomingCalls = new ArrayList<CallRecord>();
		outgoingCalls = new ArrayList<CallRecord>();
		missedCalls = new ArrayList<CallRecord>();
		// The reader sorts each call log entry into one of the three lists by its call type.
		new CallLogReader().loadCallLog(getContentResolver(), incomingCalls, outgoingCalls, missedCalls);
	}

	/**
	 * The 13 rows of the main list; rows 0 to 5 carry a count, rows 0 to 6 a check state.
	 */
	void buildCleanItems() {
		String[] titles = getResources().getStringArray(R.array.clean_item_titles);
		TypedArray icons = getResources().obtainTypedArray(R.array.clean_item_icons);
		// Index i here is the count for row i: history entries, clipboard characters, formatted
		// cache total, and then the three call lists.
		Object[] counts = { bookmarks.size(), clipboardText.length(),
				Formatter.formatFileSize(this, recordTotal), incomingCalls.size(),
				outgoingCalls.size(), missedCalls.size() };
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// The icons array must have at least as many entries as titles, or getDrawable fails for
		// the missing positions.
		for (int i = 0; i < titles.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("itemTitle", titles[i]);
			item.put("itemIcon", icons.getDrawable(i));
			// Rows from 6 on get no itemCount key at all, rather than a zero.
			if (i < counts.length) {
				item.put("itemCount", counts[i]);
			}
			// The length check must come first: isItemChecked reads defaultChecked[position] and
			// would throw for rows 7 to 12.
			item.put("itemIsCheck", i < defaultChecked.length && isItemChecked(i));
			items.add(item);
		}
		// The TypedArray has to be recycled once all drawables have been read from it.
		icons.recycle();
		// The whole list is replaced, so refreshListView only needs to notify the adapter.
		cleanItems = items;
	}

	void refreshCleanList(boolean historyMode) {
		// The clipboard dialog holds the text it was made with, so the next one is made anew; the
		// list dialogs reread their adapters whenever they show.
		removeDialog(1);
		loadingLayout.setVisibility(View.VISIBLE);
		// The harness treats a scan as done once loadingLayout is no longer visible.
		new ScanTask(this, historyMode).execute();
	}

	void refreshListView() {
		// Null until the adapter has been created, so a refresh before the first scan completes
		// does nothing here.
		if (cleanAdapter != null) {
			cleanAdapter.notifyDataSetChanged();
		}
	}

	boolean isItemChecked(int position) {
		// Key "itemChecked" plus the row index. Position must be 0 to 6, because the fallback
		// comes from defaultChecked.
		return getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean("itemChecked" + position, defaultChecked[position]);
	}

	void saveCheckedState(int position, boolean checked) {
		// commit writes synchronously, so an isItemChecked call right after it already sees the
		// new value.
		getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean("itemChecked" + position, checked).commit();
	}

	void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	void showCleanResult() {
		showMessage(getString(R.string.clean_result));
	}

	/**
	 * Dialogs 0 to 5 list what the latest scan found for rows 0 to 5 and clear it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		// Dialog 0 passes a null item listener and sets no positive button, so it only lists
		// history and can be cancelled.
		case 0:
			builder.setAdapter(new BrowserHistoryAdapter(this), null)
					.setNegativeButton(R.string.cancel, new DismissClickListener(this));
			break;
		// Dialog 1 shows clipboardText as it was when the dialog was first made; refreshCleanList
		// removes it so the next one is rebuilt.
		case 1:
			builder.setMessage(clipboardText)
					.setPositiveButton(R.string.clean, new ClearHistoryClickListener(this))
					.setNegativeButton(R.string.cancel, new CancelClickListener(this));
			break;
		case 2:
			builder.setAdapter(new CacheListAdapter(this), null)
					.setPositiveButton(R.string.clean, new ClearCacheClickListener(this))
					.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
			break;
		case 3:
			builder.setAdapter(new OutgoingCallAdapter(this), null)
					.setPositiveButton(R.string.clean, new ClearBrowserClickListener(this));
			break;
		case 4:
			builder.setAdapter(new MissedCallAdapter(this), null)
					.setPositiveButton(R.string.clean, new ClearSearchesClickListener(this));
			break;
		case 5:
			builder.setAdapter(new CallRecordAdapter(this), null)
					.setPositiveButton(R.string.clean, new ClearAllClickListener(this));
			break;
		default:
			return super.onCreateDialog(id);
		}
		// Dialogs 3 to 5 share the neutral button that clears every call type and a cancel button.
		if (id >= 3) {
			builder.setNeutralButton(R.string.clean_call_log, new ClearCallClickListener(this))
					.setNegativeButton(R.string.cancel, new IgnoreClickListener(this));
		}
		// The title comes from clean_item_titles at the same index, so dialog id and row position
		// must stay equal.
		return builder.setTitle(getResources().getStringArray(R.array.clean_item_titles)[id]).create();
	}

	void cleanClipboard() {
		new ClearClipboardTask(this).execute();
	}

	void cleanAppCache() {
		cacheInfoProvider.freeStorage(this);
		// Cache freeing runs first, before the notification task is started.
		new ClearNotificationTask(this).execute();
	}

	void cleanIncomingCalls() {
		new DeleteIncomingCallsTask(this).execute();
	}

	void cleanOutgoingCalls() {
		new DeleteOutgoingCallsTask(this).execute();
	}

	void cleanMissedCalls() {
		new DeleteMissedCallsTask(this).execute();
	}

	void cleanCallLog() {
		// Starts three separate delete tasks, one per call type, without waiting for each to
		// finish.
		cleanIncomingCalls();
		cleanOutgoingCalls();
		cleanMissedCalls();
	}

	/** Starts the launch activity of an installed app; false when there is none. */
	private boolean openPackage(String packageName) {
		// Returns null when the package is missing or has no launcher activity; callers then
		// report it as not installed.
		Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			return false;
		}
		startActivity(intent);
		return true;
	}

	boolean openGmail() {
		return openPackage("com.google.android.gm");
	}

	boolean openMaps() {
		return openPackage("com.google.android.apps.maps");
	}

	boolean openSearch() {
		return openPackage("com.google.android.googlequicksearchbox");
	}

	boolean openYouTube() {
		return openPackage("com.google.android.youtube");
	}

	boolean openChrome() {
		return openPackage("com.android.chrome");
	}

	boolean openDownloads() {
		Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
		// Checked first because startActivity would throw when nothing handles the downloads
		// intent.
		if (intent.resolveActivity(getPackageManager()) == null) {
			return false;
		}
		startActivity(intent);
		return true;
	}

	/** Same preference file and key that NotifyingService, BootReceiver and PopMenu read. */
	void saveNotifySetting(int mode) {
		getSharedPreferences("menuIsShowNotification", MODE_PRIVATE).edit().putInt("isShowNotification", mode).commit();
	}

	private int getNotifyMode() {
		// The default 10 matches NOTIFY_MODES index 2, so the settings dialog preselects that
		// choice.
		return getSharedPreferences("menuIsShowNotification", MODE_PRIVATE).getInt("isShowNotification", 10);
	}

	void saveAssessFlag() {
		// Once set, onBackPressed finishes without showing the rating prompt.
		getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean("assessed", true).commit();
	}

	private void showRatePrompt(boolean finishAfter) {
		// finishAfter is handed to the positive and neutral listeners, so a prompt opened by Back
		// can close the screen and one opened from the menu cannot.
		new AlertDialog.Builder(this).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate, new OpenMarketClickListener(this, finishAfter))
				.setNeutralButton(R.string.no_thanks, new FinishActivityClickListener(this, finishAfter))
				.setNegativeButton(R.string.cancel, new CancelPromptListener(this)).show();
	}

	@Override
	public void onMenuItemClick(int menuItemIndex) {
		switch (menuItemIndex) {
		case 0:
			new AlertDialog.Builder(this).setTitle(R.string.notify_setting)
					.setSingleChoiceItems(R.array.notify_choices, NOTIFY_MODES.indexOf(getNotifyMode()),
							new NotifyThresholdListener(this))
					.setNegativeButton(R.string.cancel, new CancelSettingListener(this)).show();
			break;
		case 1:
			showRatePrompt(false);
			break;
		case 2:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_uri))));
			break;
		case 3:
			Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
					getString(R.string.app_name) + " " + getString(R.string.store_details) + getPackageName());
			startActivity(Intent.createChooser(share, getString(R.string.share)));
			break;
		case 4:
			// Indexes outside 0 to 4 match no case and are ignored.
			finish();
			break;
		}
	}

	/** Back asks for a rating until the user has rated; after that it just finishes. */
	@Override
	public void onBackPressed() {
		if (getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean("assessed", false)) {
			finish();
		} else {
			showRatePrompt(true);
		}
	}
}
