/*
 * Background task that deletes browser history rows and saved browser searches through the
 * platform Browser provider, with no work before or after.
 */
package cn.com.prinerex.supercleanhistory;

import android.os.AsyncTask;
import android.provider.Browser;

class ClearBrowserTask extends AsyncTask<Void, Void, Void> {
	
	final MainActivity activity;
	
	ClearBrowserTask(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(final Void... param) {

		try {
			// Removes only rows whose bookmark column is 0, so saved bookmarks stay. Each delete
			// has its own try, so a failure here still lets the searches be cleared.
			activity.getContentResolver().delete(Browser.BOOKMARKS_URI, "bookmark = ?", new String[] { "0" });
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			activity.getContentResolver().delete(Browser.SEARCHES_URI, null, null);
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
