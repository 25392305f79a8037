package cn.com.prinerex.supercleanhistory;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lishihenjispaigiwpq.xwd.R;

/**
 * Applies the select-all state to every row: the visible checkbox, the item map and the saved
 * state.
 */
class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final MainActivity activity;
	
	SelectAllCheckListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Loops over the checkable rows, 0 up to defaultChecked.length exclusive. getChildAt
			// holds only the rows on screen, counted from the first visible one; a row off screen,
			// or not built yet during the first scan, shows the saved state when it is drawn.
			for (int i = 0; i < activity.defaultChecked.length; i ++) {
				View row = activity.cleanListView.getChildAt(i - activity.cleanListView.getFirstVisiblePosition());
				if (i < activity.cleanItems.size()) {
					activity.cleanItems.get(i).put("itemIsCheck", true);
				}
				if (row != null) {
					activity.selectAllCheck = (CheckBox) row.findViewById(R.id.cb_clean_item_status);
					activity.selectAllCheck.setChecked(true);
				}
				activity.saveCheckedState(i, true);
			}
		} else {
			for (int i = 0; i < activity.defaultChecked.length; i ++) {
				View row = activity.cleanListView.getChildAt(i - activity.cleanListView.getFirstVisiblePosition());
				if (i < activity.cleanItems.size()) {
					activity.cleanItems.get(i).put("itemIsCheck", false);
				}
				if (row != null) {
					activity.selectAllCheck = (CheckBox) row.findViewById(R.id.cb_clean_item_status);
					activity.selectAllCheck.setChecked(false);
				}
				activity.saveCheckedState(i, false);
			}
		}
	}
}
