/*
 * Click handler for the refresh button. It spins the refresh icon, asks the activity to refresh
 * the clean list in its false mode, and sets the full title icon, where the clean confirm handlers
 * use true and the empty icon.
 */
package cn.com.prinerex.supercleanhistory;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lishihenjispaigiwpq.xwd.R;

class RefreshClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	RefreshClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	
		// The animation is loaded again on each click and started on the iv_refresh view.
		Animation rotateAnimation=AnimationUtils.loadAnimation(activity, R.anim.round_loading);
		activity.findViewById(R.id.iv_refresh).startAnimation(rotateAnimation);
		
		activity.refreshCleanList(false);
		activity.titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.mm_title_lefticon_full));
	}
}
