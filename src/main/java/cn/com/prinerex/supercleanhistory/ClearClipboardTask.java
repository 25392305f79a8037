/*
 * Background task that empties the clipboard. It sets the activity's clipboardText field to "" and
 * writes that value through the legacy text ClipboardManager.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.Context;
import android.os.AsyncTask;
import android.text.ClipboardManager;

class ClearClipboardTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;

	ClearClipboardTask(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(final Void... param) {
		try {
			ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			// The shared field is set before the clipboard write, so the activity's copy and the
			// clipboard match after this runs.
			activity.clipboardText = "";
			cm.setText(activity.clipboardText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);
	}
}
