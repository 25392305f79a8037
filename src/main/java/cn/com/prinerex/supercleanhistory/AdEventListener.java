/*
 * Ad listener that keeps the activity it was built with and overrides no callback, so AdListener's
 * default handlers apply.
 */
package cn.com.prinerex.supercleanhistory;

import com.google.android.gms.ads.AdListener;

class AdEventListener extends AdListener {
	
	final MainActivity activity;
	
	AdEventListener(final MainActivity activity)
	{
		this.activity = activity;
	}
}
