/*
 * Dialog confirm handler that runs the activity's outgoing-call cleaning. It then shows the
 * result, refreshes the clean list in its true mode and sets the empty title icon.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.DialogInterface;

import com.lishihenjispaigiwpq.xwd.R;

class ClearSearchesClickListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;

	ClearSearchesClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Despite the class name, this calls cleanOutgoingCalls; its effect is what the result
		// display and refresh report.
		activity.cleanOutgoingCalls();
		activity.showCleanResult();
		activity.refreshCleanList(true);
		activity.titleIcon.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.mm_title_lefticon_empty));

	}
}
