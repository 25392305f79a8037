/*
 * Dialog confirm handler that runs the activity's incoming-call cleaning. It then shows the
 * result, refreshes the clean list in its true mode and sets the empty title icon.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.DialogInterface;

import com.lishihenjispaigiwpq.xwd.R;

class ClearBrowserClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ClearBrowserClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Despite the class name, this calls cleanIncomingCalls; the result display and the
		// refresh follow it.
		activity.cleanIncomingCalls();
		activity.showCleanResult();
		activity.refreshCleanList(true);
		activity.titleIcon.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.mm_title_lefticon_empty));
	}
}
