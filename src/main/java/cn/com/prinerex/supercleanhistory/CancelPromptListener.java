package cn.com.prinerex.supercleanhistory;

import android.content.DialogInterface;

/**
 * Dialog button listener that keeps the activity it was built with and does nothing when its
 * button is clicked.
 */
class CancelPromptListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	CancelPromptListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
