/*
 * Background task that clears the stored recent-query history of six search-suggestion provider
 * authorities, one after another, with no work before or after.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.SearchRecentSuggestionsProvider;
import android.os.AsyncTask;
import android.provider.SearchRecentSuggestions;

class ClearSearchSuggestionsTask extends AsyncTask<Void, Void, Void> {
	
	final MainActivity activity;

	ClearSearchSuggestionsTask(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(final Void... param) {

		// Each authority is cleared inside its own try. If one provider is absent or throws, the
		// error is printed and the remaining authorities are still cleared. clearHistory removes
		// every saved query under that authority in queries-only mode.
		try {
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
					activity, "com.android.vending.SuggestionsProvider",
					SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
			suggestions.clearHistory();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
					activity, "com.android.vending.RecentSuggestionsProvider",
					SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
			suggestions.clearHistory();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
					activity,
					"com.google.android.finsky.RecentSuggestionsProvider",
					SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
			suggestions.clearHistory();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
					activity, "com.google.android.finsky.SuggestionsProvider",
					SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
			suggestions.clearHistory();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
					activity,
					"com.google.android.finsky.providers.SuggestionsProvider",
					SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
			suggestions.clearHistory();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
					activity,
					"com.google.android.finsky.providers.RecentSuggestionsProvider",
					SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
			suggestions.clearHistory();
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
