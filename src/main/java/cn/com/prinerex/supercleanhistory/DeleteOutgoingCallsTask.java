/*
 * Background task that deletes every outgoing call from the call log in a single provider call.
 * Type 2 is CallLog.Calls.OUTGOING_TYPE.
 */
package cn.com.prinerex.supercleanhistory;

import android.net.Uri;
import android.os.AsyncTask;
import android.provider.CallLog;

class DeleteOutgoingCallsTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;

	DeleteOutgoingCallsTask(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(final Void... param) {
		Uri uri = CallLog.Calls.CONTENT_URI;
		// The count of deleted rows is ignored, and nothing is refreshed here; callers update the
		// display themselves.
		activity.getContentResolver().delete(uri, "type=2", null);
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);
	}
}
