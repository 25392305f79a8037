/*
 * Background task that deletes every incoming call from the call log in a single provider call.
 * Type 1 is CallLog.Calls.INCOMING_TYPE.
 */
package cn.com.prinerex.supercleanhistory;

import android.net.Uri;
import android.os.AsyncTask;
import android.provider.CallLog;

class DeleteIncomingCallsTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;

	DeleteIncomingCallsTask(final MainActivity activity) {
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
		activity.getContentResolver().delete(uri, "type=1", null);
		return null;
	}

	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);
	}
}
