/*
 * Dialog confirm handler that runs the activity's missed-call cleaning. It then shows the result,
 * refreshes the clean list in its true mode and switches the title icon to the empty image.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.DialogInterface;

import com.lishihenjispaigiwpq.xwd.R;

class ClearAllClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ClearAllClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cleaning comes first so that the result shown and the refreshed list reflect the
		// deletion.
		activity.cleanMissedCalls();
		activity.showCleanResult();
		activity.refreshCleanList(true);
		activity.titleIcon.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.mm_title_lefticon_empty));
	}
}
