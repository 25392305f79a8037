/*
 * Background task that deletes every missed call from the call log in a single provider call. Type
 * 3 is CallLog.Calls.MISSED_TYPE.
 */
package cn.com.prinerex.supercleanhistory;

import android.net.Uri;
import android.os.AsyncTask;
import android.provider.CallLog;

class DeleteMissedCallsTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;

	DeleteMissedCallsTask(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Void doInBackground(final Void... param) {
		Uri uri = CallLog.Calls.CONTENT_URI;
		// The count of deleted rows is ignored, and nothing is refreshed here; callers update the
		// display themselves.
		activity.getContentResolver().delete(uri, "type=3", null);
		return null;
	}

	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);
	}
}
