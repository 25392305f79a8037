/*
 * Clears notifications in two steps. The activity's notifier is cleared on the worker thread, then
 * NotifyingService's notification is cancelled on the main thread once that work finishes.
 */
package cn.com.prinerex.supercleanhistory;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

class ClearNotificationTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;

	ClearNotificationTask(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(final Void... param) {
		activity.notifier.clear(activity);
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);

		// Fetches the NotificationManager again and stores it on the activity. The cancel below
		// therefore always has a manager, whatever the field held before.
		activity.notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

		activity.notificationManager.cancel(NotifyingService.notificationId);
	}
}
