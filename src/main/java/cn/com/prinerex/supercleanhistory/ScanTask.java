/*
 * Scans the items to clean on a worker thread and reports progress on the main thread.
 * onPreExecute shows "Loading...". doInBackground prepares the items, fills cache sizes, loads
 * call logs and builds the list, then publishes each item title in turn. onPostExecute hides the
 * loading layout, shows the finish text and attaches a new adapter and click listeners to the
 * list.
 */
package cn.com.prinerex.supercleanhistory;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;

import com.lishihenjispaigiwpq.xwd.R;

class ScanTask extends AsyncTask<Void, Object, Void> {

	private final boolean historyMode;
	final MainActivity activity;

	ScanTask(final MainActivity activity, final boolean historyMode) {
		this.activity = activity;
		this.historyMode = historyMode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.statusText.setText("Loading...");
	}

	@Override
	protected Void doInBackground(final Void... param) {
		MainActivity.prepareCleanItems(activity, activity);
		activity.fillCacheSizes();

		try {
			// Call-log loading is wrapped so a failure there is printed and the scan still builds
			// the list.
			activity.loadCallLogs();
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.buildCleanItems();
		// Show each item title as scan progress
		for (int i = 0; i < activity.cleanItems.size(); i++) {
			String title = (String) activity.cleanItems.get(i).get("itemTitle");
			// Each title is published about 20 ms apart; ten items give at least 200 ms of visible
			// progress.
			SystemClock.sleep(20);
			publishProgress(title);
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(final Object... obj) {
		super.onProgressUpdate(obj);
		// Each update carries one title, sent as the first vararg element, and shows it after the
		// scanning string and a colon.
		String title = (String) obj[0];
		activity.statusText.setText(activity.getString(R.string.scaning) + ":" + title);
	}

	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);

		activity.loadingLayout.setVisibility(View.INVISIBLE);
		// historyMode only picks the finishing text: the scan-over string when false, the
		// history-clean-over string when true.
		if (!historyMode) {
			activity.statusText.setText(activity.getString(R.string.scanover));
		} else {
			activity.statusText.setText(activity.getString(R.string.his_clean_over));
		}
		// The adapter and listeners are attached only after the scan, so the list shows nothing to
		// click until the scan finishes.
		activity.cleanAdapter = new CleanItemAdapter(activity);
		activity.cleanListView.setAdapter(activity.cleanAdapter);
		activity.cleanListView.setOnItemClickListener(new HistoryItemClickListener(this));
		activity.cleanListView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
		activity.cleanItIcon.setOnClickListener(new DeferredClickListener(this));
	}
}
