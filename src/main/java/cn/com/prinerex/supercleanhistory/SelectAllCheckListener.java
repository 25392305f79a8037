package cn.com.prinerex.supercleanhistory;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lishihenjispaigiwpq.xwd.R;

import java.util.Map;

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
		int i = 0;
		if (isChecked) {
			// Loops over the checkable rows, 0 up to defaultChecked.length exclusive. It uses
			// getChildAt, which returns only views on screen, so every index must have both a
			// visible row and a cleanItems entry.
			for (i = 0; i < activity.defaultChecked.length; i ++) {
				activity.selectAllCheck = (CheckBox) activity.cleanListView.getChildAt(i)
						.findViewById(R.id.cb_clean_item_status);
				((Map) activity.cleanItems.get(i)).put("itemIsCheck", true);
				activity.selectAllCheck.setChecked(true);
				activity.saveCheckedState(i, true);
			}
		} else {
			for (i = 0; i < activity.defaultChecked.length; i ++) {
				activity.selectAllCheck = (CheckBox) activity.cleanListView.getChildAt(i)
						.findViewById(R.id.cb_clean_item_status);
				((Map) activity.cleanItems.get(i)).put("itemIsCheck", false);
				activity.selectAllCheck.setChecked(false);
				activity.saveCheckedState(i, false);
			}
		}
	}
}
