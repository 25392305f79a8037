/*
 * Defers each click: onClick posts a CleanRunnable holding this listener to a Handler on the
 * clicking thread's looper.
 */
package cn.com.prinerex.supercleanhistory;

import android.os.Handler;
import android.view.View;

class DeferredClickListener implements View.OnClickListener
{
	final ScanTask host;
	
	DeferredClickListener(final ScanTask host) {
		this.host = host;
	}
	
	@Override
	public void onClick(final View view) {
		new Handler().post(new CleanRunnable(this));
	}
}
