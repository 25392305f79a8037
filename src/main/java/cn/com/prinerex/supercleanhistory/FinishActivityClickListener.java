/*
 * Dialog button listener whose click closes the activity only when it was built with finishAfter
 * true. Otherwise the click runs no code.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener{

	final MainActivity activity;
	private final boolean finishAfter;
	
	FinishActivityClickListener(final MainActivity activity, final boolean finishAfter)
	{
		this.activity = activity;
		this.finishAfter = finishAfter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (finishAfter) {
			activity.finish();
		}
	}
}
