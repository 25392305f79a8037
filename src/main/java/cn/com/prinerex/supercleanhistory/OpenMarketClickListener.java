/*
 * Dialog button listener that opens this app's store details page with a market URI, records that
 * the user went there, and optionally closes the activity.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenMarketClickListener implements DialogInterface.OnClickListener{

	final MainActivity activity;
	private final boolean finishAfter;
	
	OpenMarketClickListener(final MainActivity activity, final boolean finishAfter)
	{
		this.activity = activity;
		this.finishAfter = finishAfter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The URI carries the running package name, so it always points at whichever package this
		// build is installed as.
		String str="market://details?id="+activity.getPackageName();
		Intent intent=new Intent();
		intent.setData(Uri.parse(str));
		intent.setAction(Intent.ACTION_VIEW);
		// saveAssessFlag and the optional finish run only after startActivity returns normally.
		activity.startActivity(intent);
		
		//marked user
		activity.saveAssessFlag();
		
		if (finishAfter) {
			activity.finish();
		}
	}
}
