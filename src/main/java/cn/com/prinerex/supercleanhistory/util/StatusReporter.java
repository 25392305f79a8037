package cn.com.prinerex.supercleanhistory.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short status text to the user and takes the last one back.
 */
public class StatusReporter {

	private static final StatusReporter instance = new StatusReporter();
	private Toast toast;

	public static StatusReporter getInstance() {
		return instance;
	}

	public void show(Context context, String text) {
		// Cancels the previous toast first, so a new status replaces the old one instead of
		// queueing behind it.
		clear(context);
		toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	public void clear(Context context) {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
}
